/*
 * Wraps the dialog_alert_view layout in a full-screen popup that callers show and drive
 * themselves. It binds the title and message labels, the cancel, done and single buttons and the
 * centre divider, and returns each through a getter. No text, visibility or listener is set here,
 * so the layout and the caller decide which buttons show and what a tap does. The content is
 * inflated and bound before init() hands it to the window.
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

import org.pelvavo.driver.R;

public class AlertViewPopupWindow extends PopupWindow {

    public LinearLayout getmContentView() {
        return mContentView;
    }

    private LinearLayout            mContentView;
    private Activity                  mActivity;

    TextView mLbTitle;
    TextView mLbMessage;
    TextView mBtnCancel;
    TextView mBtnDone;
    TextView mBtnOne;
    View mVLine;

    public AlertViewPopupWindow(Activity context) {
        super(context);
        mActivity = context;
        initContentView();
        init();
    }
    private void initContentView(){
        mContentView = (LinearLayout)LayoutInflater.from(mActivity).inflate(R.layout.dialog_alert_view, null, false);
        mContentView.measure(0, 0);
        mLbTitle = (TextView)mContentView.findViewById(R.id.lb_title);
        mLbMessage = (TextView)mContentView.findViewById(R.id.lb_message);
        mBtnCancel = (TextView)mContentView.findViewById(R.id.btn_cancel);
        mBtnDone = (TextView) mContentView.findViewById(R.id.btn_done);
        mBtnOne = (TextView) mContentView.findViewById(R.id.btn_one);
        mVLine = mContentView.findViewById(R.id.v_line_center);
    }

    private void init(){
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focus lets the popup take the back key, and a background drawable, here transparent, is
        // what lets outside taps close it on many Android versions.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    public TextView getmLbTitle() {
        return mLbTitle;
    }

    public TextView getmLbMessage() {
        return mLbMessage;
    }

    public TextView getmBtnCancel() {
        return mBtnCancel;
    }

    public TextView getmBtnDone() {
        return mBtnDone;
    }

    public View getmVLine() {
        return mVLine;
    }

    public TextView getmBtnOne() {
        return mBtnOne;
    }
}
