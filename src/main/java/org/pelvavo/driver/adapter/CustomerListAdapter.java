/*
 * Lists customer orders as rows with name, pickup and destination addresses, formatted order time,
 * passenger count and an in-car icon. The list lives in arrCustomers and is swapped through
 * setArrCustomers; getView varies the divider lines by position. Tapping a row's call icon hands
 * the customer's mobile to the OnCallClicked listener set through setCallClicked, which does the
 * dialing.
 */
package org.pelvavo.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.pelvavo.driver.R;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.util.CommonUtil;

public class CustomerListAdapter extends BaseAdapter {
    Activity mActivity;
    /**
     * Starts empty, so getCount is 0 until a list is supplied.
     */
    ArrayList<ClientOrderPushBean> arrCustomers = new ArrayList<>();
    LayoutInflater mInflater;

    public CustomerListAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    public ArrayList<ClientOrderPushBean> getArrCustomers() {
        return arrCustomers;
    }

    /**
     * Replaces the list reference without notifying the view; callers must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setArrCustomers(ArrayList<ClientOrderPushBean> arrCustomers) {
        this.arrCustomers = arrCustomers;
    }

    @Override
    public int getCount() {
        return arrCustomers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_customer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_cell_customer, holder);
        } else
            holder = (ViewHolder) convertView.getTag(R.id.tag_cell_customer);

        // Left indent for the bottom divider, obtained from CommonUtil.dip2px with 20.0f.
        int paddingLength = CommonUtil.dip2px(mActivity, 20.0f);
        RelativeLayout.LayoutParams lpTop = (RelativeLayout.LayoutParams) holder.mVLineTop.getLayoutParams();
        RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams) holder.mVLineBottom.getLayoutParams();
        // Margins and visibility are reset first because a recycled row still carries the settings
        // of the position it showed before.
        lpTop.setMargins(0, 0, 0, 0);
        lpBottom.setMargins(0, 0, 0, 0);
        holder.mVLineTop.setVisibility(View.VISIBLE);
        holder.mVLineBottom.setVisibility(View.VISIBLE);
        // Example with three items: row 0 keeps both lines and indents the bottom one; row 1 hides
        // the top line and indents the bottom; row 2 hides the top line and leaves its bottom line
        // flush. A single item hits only this branch and keeps both lines flush.
        if (position == 0) {
            if (arrCustomers.size() > 1) {
                lpBottom.setMargins(paddingLength, 0, 0, 0);
            }
        } else if (position == arrCustomers.size() - 1) {
            // INVISIBLE hides the line but keeps its space, so row heights stay the same.
            holder.mVLineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.mVLineTop.setVisibility(View.INVISIBLE);
            lpBottom.setMargins(paddingLength, 0, 0, 0);
        }

        // Writing the params back applies the margin changes to the layout.
        holder.mVLineTop.setLayoutParams(lpTop);
        holder.mVLineBottom.setLayoutParams(lpBottom);


        final ClientOrderPushBean client = arrCustomers.get(position);

        holder.mLbCustomerName.setText(client.getClientName());
        holder.mLbNowAddress.setText(client.getFromAddr());
        holder.mLbGotoAddress.setText(client.getToAddr());
        String strOrderTime = client.getGoTime();
        holder.mLbOrderTime.setText(CommonUtil.convertOrderTimeFormat(strOrderTime));
        // The count arrives as a string; null or a parsed value of zero or less shows "1", while
        // "3" shows 3.
        if (client.getNum() != null && Integer.valueOf(client.getNum()) > 0)
            holder.mLbClientCount.setText(client.getNum());
        else
            holder.mLbClientCount.setText("1");

        if (client.isInCar()) {
            holder.mIvStatus.setImageResource(R.mipmap.icon_jd);
        } else {
            holder.mIvStatus.setImageResource(R.mipmap.icon_wj);
        }
        // The listener is replaced on every bind so a recycled row reports the current customer;
        // with no listener set, a tap does nothing.
        holder.mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callClicked != null)
                    callClicked.call(client.getMobile());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.vLineTop)
        View mVLineTop;
        @Bind(R.id.iv_point)
        ImageView mIvPoint;
        @Bind(R.id.lb_customer_name)
        TextView mLbCustomerName;
        @Bind(R.id.ivCall)
        ImageView mIvCall;
        @Bind(R.id.ivStatus)
        ImageView mIvStatus;
        @Bind(R.id.lb_goto_address)
        TextView mLbGotoAddress;
        @Bind(R.id.vLineBottom)
        View mVLineBottom;
        @Bind(R.id.lb_order_time)
        TextView mLbOrderTime;
        @Bind(R.id.lb_now_address)
        TextView mLbNowAddress;
        @Bind(R.id.lbClientCount)
        TextView mLbClientCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    OnCallClicked callClicked;

    public OnCallClicked getCallClicked() {
        return callClicked;
    }

    public void setCallClicked(OnCallClicked callClicked) {
        this.callClicked = callClicked;
    }

}
