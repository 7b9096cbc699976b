/*
 * Backs a list view with a list of customer name strings, one platform single-line row per name.
 * Callers change the list returned by getArrCustomers in place and then must tell the adapter to
 * refresh.
 */
package org.pelvavo.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 等待接送的乘客列表, one name per row.
 */
public class WaitingUserListAdapter extends BaseAdapter {
    Activity mActivity;
    ArrayList<String> arrCustomers = new ArrayList<>();
    LayoutInflater mInflater;

    public WaitingUserListAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    public ArrayList<String> getArrCustomers() {
        // Returns the adapter's own list, not a copy, so edits show up on the next refresh.
        return arrCustomers;
    }

    @Override
    public int getCount() {
        return arrCustomers.size();
    }

    @Override
    public Object getItem(int position) {
        return arrCustomers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView lbName = (TextView) convertView.findViewById(android.R.id.text1);
        lbName.setText(arrCustomers.get(position));
        return convertView;
    }
}
