/*
 * Small option popup built entirely in code: a RelativeLayout holding a background image and two
 * white 16sp labels. The labels are centred horizontally and pushed down by top margins that
 * CommonUtil.dip2px computes from 20 and 50, so they sit one under the other over the image. The
 * first label reads "choose another passenger" and the second "start trip", and callers get both
 * to attach click handling. Unlike the full-screen popups in this package, this window wraps its
 * content, so its size comes from the measured views.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelvavo.driver.R;
import org.pelvavo.driver.util.CommonUtil;

public class OptionPopupWindow extends PopupWindow {

    private RelativeLayout mContentView;

    TextView otherClient;
    TextView startTravel;


    public RelativeLayout getmContentView() {
        return mContentView;
    }

    private Activity mActivity;

    public OptionPopupWindow(Activity context) {
        super(context);
        mActivity = context;
        initContentView();
        init();
    }

    private void initContentView(){
        mContentView = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams lpContentView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mContentView.setLayoutParams(lpContentView);

        ImageView ivBg = new ImageView(mActivity);
        ivBg.setImageResource(R.mipmap.box_jh_a);

        RelativeLayout.LayoutParams lpBg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The image is added first, so it sits beneath the labels, and with no alignment rule it
        // takes the top-left corner.
        mContentView.addView(ivBg,lpBg);


        RelativeLayout.LayoutParams lpOtherClient = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        lpOtherClient.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lpOtherClient.setMargins(0, CommonUtil.dip2px(mActivity,20), 0, 0);

        otherClient = new TextView(mActivity);
        otherClient.setText("选择其他乘客");
        otherClient.setTextColor(Color.WHITE);
        otherClient.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        otherClient.setLayoutParams(lpOtherClient);
        mContentView.addView(otherClient);

        RelativeLayout.LayoutParams lpStart = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpStart.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Both labels are placed from the top, so only these margins separate them; the difference
        // between the 50 and 20 inputs sets the gap between their top edges.
        lpStart.setMargins(0, CommonUtil.dip2px(mActivity,50), 0, 0);
        startTravel = new TextView(mActivity);
        startTravel.setText("开始行程");
        startTravel.setTextColor(Color.WHITE);
        startTravel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        startTravel.setLayoutParams(lpStart);
        mContentView.addView(startTravel);

        // Measured last, after both labels are added, so getMeasuredWidth() and
        // getMeasuredHeight() cover the finished content and callers can use them to place the
        // wrap-content popup before it is shown.
        mContentView.measure(0, 0);
    }

    private void init(){
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    public TextView getOtherClient() {
        return otherClient;
    }

    public TextView getStartTravel() {
        return startTravel;
    }
}
