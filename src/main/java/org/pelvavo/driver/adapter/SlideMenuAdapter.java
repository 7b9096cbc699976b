/*
 * Feeds a slide menu list whose first row is a header and whose remaining rows pair an icon with a
 * title. getCount adds one to the six titles, and getView shifts positions down by one to index
 * the title and icon arrays. Header and ordinary rows use different layouts, each storing its
 * holder under its own tag id, so a recycled view of the other kind is detected and re-inflated.
 */
package org.pelvavo.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.pelvavo.driver.R;
import org.pelvavo.driver.view.CircleImage;

public class SlideMenuAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Activity mActivity;
    ArrayList<String> arrTitles;
    /**
     * Six entries, one per title, all the same image; adding a title needs an icon here too, or
     * position - 1 runs past the array.
     */
    int[] arrIcons = new int[]{
            R.mipmap.icon_test, R.mipmap.icon_test, R.mipmap.icon_test
            , R.mipmap.icon_test, R.mipmap.icon_test, R.mipmap.icon_test,};

    public SlideMenuAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);

        arrTitles = new ArrayList<>();
        arrTitles.add("我的行程");
        arrTitles.add("消息中心");
        arrTitles.add("我的钱包");
        arrTitles.add("积分商城");
        arrTitles.add("常用地址");
        arrTitles.add("帮助");
    }

    @Override
    public int getCount() {
        // Six titles plus the header gives 7 rows.
        return arrTitles.size() + 1;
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
        if (position == 0) {
            ViewHolderTop holder;
            // A recycled menu row has no tag under tag_menu_top, so it is discarded and the header
            // layout is inflated instead.
            if (convertView == null || convertView.getTag(R.id.tag_menu_top) == null) {
                convertView = mInflater.inflate(R.layout.layout_slide_menu_top, parent, false);
                holder = new ViewHolderTop(convertView);
                convertView.setTag(R.id.tag_menu_top, holder);
            } else {
                holder = (ViewHolderTop) convertView.getTag(R.id.tag_menu_top);
            }
            updateTopView(holder);
        } else {
            ViewHolder holder;
            if (convertView == null || convertView.getTag(R.id.tag_menu_row) == null) {
                convertView = mInflater.inflate(R.layout.layout_slide_menu_row, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_menu_row, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_menu_row);
            }

            // Example: position 3 reads index 2 of both arrays, the third title.
            holder.ivIcon.setImageResource(arrIcons[position - 1]);
            holder.lbTitle.setText(arrTitles.get(position - 1));
        }
        return convertView;
    }

    private void updateTopView(ViewHolderTop holder) {
        // The header shows fixed text each time it is bound; the avatar view is left untouched.
        holder.lbMemberLevel.setText("版本");
        holder.lbMobile.setText("400200300");
    }

    static class ViewHolderTop {
        @Bind(R.id.iv_avatar)
        CircleImage ivAvatar;
        @Bind(R.id.lb_member_level)
        TextView lbMemberLevel;
        @Bind(R.id.lb_mobile)
        TextView lbMobile;

        ViewHolderTop(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.lb_title)
        TextView lbTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
