/*
 * Full-screen city picker built on the same dialog_city_select layout as the plate picker, using
 * only one of its wheels. The wheel with id pvProvice is filled with the cities from
 * CommonUtil.getDefaultCities(), and the pvAlpha wheel is hidden. getCurrentCity() maps the
 * wheel's selected index back into arrCity, the list the adapter was built from, so the two must
 * keep the same order.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelvavo.driver.R;
import org.pelvavo.driver.util.CommonUtil;

public class CitySelectPopupWindow extends PopupWindow {

    private LinearLayout mContentView;
    WheelView pvCity;
    WheelView pvDemo;
    TextView lbDone;


    ArrayList arrCity = new ArrayList<String>();

    public LinearLayout getmContentView() {
        return mContentView;
    }

    private Activity mActivity;

    public CitySelectPopupWindow(Activity context) {
        super(context);
        mActivity = context;
        initContentView();
        init();
    }



    private void initContentView(){
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_city_select, null, false);
        mContentView.measure(0,0);

        arrCity.addAll(Arrays.asList(CommonUtil.getDefaultCities()));

        pvCity = ((WheelView)mContentView.findViewById(R.id.pvProvice));
        pvCity.setAdapter(new ArrayWheelAdapter(arrCity));
        pvCity.setTextSize(20);
        pvCity.setCyclic(false);
        pvCity.setCurrentItem(0);

        pvDemo = ((WheelView)mContentView.findViewById(R.id.pvAlpha));
        // GONE rather than INVISIBLE means the hidden wheel takes no layout space.
        pvDemo.setVisibility(View.GONE);
        lbDone = ((TextView)mContentView.findViewById(R.id.lb_cancel));
    }

    private void init(){
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    public WheelView getPvCity(){
        return pvCity;
    }
    public TextView getLbDone(){
        return lbDone;
    }

    /**
     * Returns the list itself, not a copy; the wheel's indexes point into it, so reordering the
     * list changes what getCurrentCity() returns.
     */
    public ArrayList getArrCity() {
        return arrCity;
    }

    public String getCurrentCity(){
        // Example: if the wheel rests on index 0, its start position, this returns the first
        // default city.
        int idx = pvCity.getCurrentItem();
        String city = (String)arrCity.get(idx);
        return city;
    }
}
