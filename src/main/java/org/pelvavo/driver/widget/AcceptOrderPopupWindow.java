/*
 * Builds a full-screen, focusable popup from the popup_accept_order layout and gives callers its
 * two position labels and its accept image. Nothing here sets text or listeners, so callers fill
 * in the labels and attach any click handling. The constructor inflates the layout, looks up the
 * three views and then applies the window settings, so the getters return bound views as soon as
 * construction finishes.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelvavo.driver.R;

public class AcceptOrderPopupWindow extends PopupWindow {

    private Activity                  mActivity;
    private LinearLayout              mContentView;

    ImageView mBtnAccept;
    TextView mLbMyPosition;
    TextView mLbUserPosition;

    public AcceptOrderPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_accept_order, null);
        // Measuring with 0, 0 (an unspecified spec) gives the content its wanted size before the
        // popup is shown.
        mContentView.measure(0,0);
        initSubview();
        init();
    }

    private void initSubview(){
        mLbMyPosition = (TextView)mContentView.findViewById(R.id.lb_my_position);
        mLbUserPosition = (TextView)mContentView.findViewById(R.id.lb_user_position);
        mBtnAccept = (ImageView) mContentView.findViewById(R.id.btn_accept);
    }

    private void init(){
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    public TextView getmLbMyPosition() {
        return mLbMyPosition;
    }

    public TextView getmLbUserPosition() {
        return mLbUserPosition;
    }

    public ImageView getmBtnAccept() {
        return mBtnAccept;
    }
}
