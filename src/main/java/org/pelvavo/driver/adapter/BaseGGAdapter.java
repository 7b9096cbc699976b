package org.pelvavo.driver.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a live data list; subclasses set the inflater and build the rows.
 */
public abstract class BaseGGAdapter extends BaseAdapter {

    protected LayoutInflater inflater;

    protected List dataList = new ArrayList();

    /**
     * The live list, not a copy; callers edit it in place and then notify.
     */
    public List getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
