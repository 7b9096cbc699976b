/*
 * Full-screen popup from the popup_qt_style layout with a message label and OK, cancel and close
 * image buttons. Construction inflates and binds the views, then applies the window settings.
 * setMessageAndCallback() fills in the message and wires the OK button, and showAt() displays the
 * popup. Cancel and close get no listener here, so callers attach their own through the getters.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelvavo.driver.R;

public class QTStylePopupWindow extends PopupWindow {

    private LinearLayout mContentView;
    TextView mQtMsg;
    ImageButton mBtnOk;
    ImageButton mBtnCancel;
    ImageButton mBtnClose;

    public LinearLayout getmContentView() {
        return mContentView;
    }

    private Activity mActivity;

    public QTStylePopupWindow(Activity context) {
        super(context);
        mActivity = context;
        initContentView();
        init();
    }



    private void initContentView(){
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_qt_style, null, false);
        mContentView.measure(0,0);

        mQtMsg = (TextView)mContentView.findViewById(R.id.qt_msg);
        mBtnOk = (ImageButton) mContentView.findViewById(R.id.btn_ok);
        mBtnCancel = (ImageButton) mContentView.findViewById(R.id.btn_cancel);
        mBtnClose = (ImageButton)mContentView.findViewById(R.id.btn_close);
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

    public TextView getmQtMsg() {
        return mQtMsg;
    }

    public void setmQtMsg(TextView mQtMsg) {
        // The setters replace only the reference held here, not the view in the layout, so a later
        // setMessageAndCallback() writes to whatever view was set.
        this.mQtMsg = mQtMsg;
    }

    public ImageButton getmBtnOk() {
        return mBtnOk;
    }

    public void setmBtnOk(ImageButton mBtnOk) {
        this.mBtnOk = mBtnOk;
    }

    public ImageButton getmBtnCancel() {
        return mBtnCancel;
    }

    public void setmBtnCancel(ImageButton mBtnCancel) {
        this.mBtnCancel = mBtnCancel;
    }

    public ImageButton getmBtnClose() {
        return mBtnClose;
    }

    public void setmBtnClose(ImageButton mBtnClose) {
        this.mBtnClose = mBtnClose;
    }

    public void setMessageAndCallback(String title,View.OnClickListener ls){
        mQtMsg.setText(title);
        // setOnClickListener keeps one listener per view, so each call replaces the previous OK
        // handler.
        mBtnOk.setOnClickListener(ls);
    }

    public void showAt(View v){
        // Bottom gravity with zero offsets; with MATCH_PARENT width and height the popup covers
        // the anchor's window.
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
