/*
 * Fills rows showing each passenger's name, an in-car or not-in-car icon and a call button,
 * reading ClientOrderPushBean items from the inherited data list. getView reuses recycled rows
 * through a holder kept in the view tag, binds the item at the position, and wires the call button
 * to dial that item's mobile through the activity.
 */
package org.pelvavo.driver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.pelvavo.driver.R;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.util.CommonUtil;

/**
 * 乘客上车、未上车适配器
 */
public class ClientIncarStatusAdapter extends BaseGGAdapter {
    public Activity mActivity;

    public ClientIncarStatusAdapter(Activity activity) {
        mActivity = activity;
        // Sets the inflater inherited from BaseGGAdapter, which getView needs before any row can
        // be made.
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_client_incar_status,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Every item in the inherited list must be a ClientOrderPushBean, or this cast fails.
        final ClientOrderPushBean bean = (ClientOrderPushBean) getDataList().get(position);
        holder.mLbClientName.setText(bean.getClientName());
        if(bean.isInCar())
            holder.mIvStatus.setImageResource(R.mipmap.icon_jd);
        else
            holder.mIvStatus.setImageResource(R.mipmap.icon_wj);

        // A new listener is set on each bind, so a recycled row dials the current item rather than
        // the one it showed before.
        holder.mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = bean.getMobile();
                // TextUtils.isEmpty is true for null as well as an empty string, so a missing
                // number makes the tap do nothing.
                if (!TextUtils.isEmpty(mobile) && mobile.length() > 0) {
                    CommonUtil.tryMakeCall(mActivity, mobile);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_green_point)
        ImageView mIvGreenPoint;
        @Bind(R.id.lb_order_time)
        TextView mLbClientName;
        @Bind(R.id.ivStatus)
        ImageView mIvStatus;
        @Bind(R.id.ivCall)
        ImageView mIvCall;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
