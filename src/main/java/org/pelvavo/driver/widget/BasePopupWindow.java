/*
 * Base full-screen popup that inflates a given layout, whose root must be a LinearLayout, and runs
 * the initSubview() hook from its constructor. The default hook applies the window settings, so a
 * subclass that overrides it must call super.initSubview() to get a configured window. Overrides
 * run before the subclass constructor body and its field initializers, so a subclass field given
 * an initializer would overwrite what the hook assigned.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    public LinearLayout       mContentView;
    public Activity           mActivity;

    public BasePopupWindow(Activity mActivity,int layoutId) {
        super(mActivity);
        this.mActivity = mActivity;
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(layoutId, null);
        mContentView.measure(0, 0);
        initSubview();
    }

    private void init() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    protected void initSubview(){
        init();
    }

    public void showFullScreenWithView(View v){
        // The popup is anchored at the bottom with no offset, and because it is MATCH_PARENT in
        // both directions it covers the whole window.
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
