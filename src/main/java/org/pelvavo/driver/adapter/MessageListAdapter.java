/*
 * Shows stored system notifications as rows of received time, message text and an unread marker.
 * The adapter owns dataList, which starts empty; callers fill the list returned by getDataList and
 * then refresh the view. getView reuses rows through a holder kept in the default view tag.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.pelvavo.driver.R;
import org.pelvavo.driver.db.model.SystemNotifyDbModel;

public class MessageListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<SystemNotifyDbModel> dataList;

    public MessageListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        dataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public List<SystemNotifyDbModel> getDataList() {
        return dataList;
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
            convertView = inflater.inflate(R.layout.cell_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SystemNotifyDbModel model = dataList.get(position);
        holder._LbMessage.setText(model.getMsg());
        // Unread items show the new marker; read items hide it with INVISIBLE, which keeps its
        // space.
        holder._IvNew.setVisibility(model.isRead() ? View.INVISIBLE : View.VISIBLE);

        // The title line shows the received time in the pattern yyyy-MM-dd HH:mm:ss on a 24-hour
        // clock, in the device's default locale and time zone; a new formatter is built on each
        // bind.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateText = formatter.format(model.getReceivedTime());
        holder._LbTitle.setText(dateText);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.vLineTop)
        View _VLineTop;

        @Bind(R.id.lbTitle)
        TextView _LbTitle;

        @Bind(R.id.lbMessage)
        TextView _LbMessage;

        @Bind(R.id.vLineBottom)
        View _VLineBottom;

        @Bind(R.id.iv_new)
        ImageView _IvNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
