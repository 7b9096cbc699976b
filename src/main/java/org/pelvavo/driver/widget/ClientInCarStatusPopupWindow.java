/*
 * Full-screen popup that lists clients' in-car status from the popup_clients_in_car_status layout.
 * It plugs into BasePopupWindow's constructor hook: the override first lets the base apply the
 * window settings, then binds the views, wires the cancel button to close the popup and attaches a
 * ClientIncarStatusAdapter. Callers fill the list through updateWithDataSource() and attach their
 * own handler to the done button.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.pelvavo.driver.R;
import org.pelvavo.driver.adapter.ClientIncarStatusAdapter;

public class ClientInCarStatusPopupWindow extends BasePopupWindow {

    private ListView listview;
    ClientIncarStatusAdapter adapter;
    private TextView btndone;
    private TextView lbtitle;
    private TextView btnCancel;

    public ClientInCarStatusPopupWindow(Activity mActivity) {
        super(mActivity,R.layout.popup_clients_in_car_status);
    }

    @Override
    protected void initSubview(){
        super.initSubview();
        listview = (ListView) mContentView.findViewById(R.id.listview_clients);
        btndone = (TextView) mContentView.findViewById(R.id.btn_done);
        lbtitle = (TextView) mContentView.findViewById(R.id.lb_title);
        btnCancel = (TextView) mContentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new ClientIncarStatusAdapter(mActivity);
        listview.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's list in place. A null or empty list leaves it empty, and
     * notifyDataSetChanged() redraws the rows in either case.
     */
    public void updateWithDataSource(List list){
        getAdapter().getDataList().clear();
        if (list != null && list.size() > 0){
            getAdapter().getDataList().addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }

    public ListView getListview() {
        return listview;
    }

    public TextView getBtndone() {
        return btndone;
    }

    public TextView getLbtitle() {
        return lbtitle;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public ClientIncarStatusAdapter getAdapter() {
        return adapter;
    }
}
