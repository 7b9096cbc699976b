/*
 * Shows a full-screen popup that offers an order to the driver, and exposes its child views
 * through getters so the caller can fill in addresses, distance and count and attach click
 * handlers. The constructor inflates and measures the layout, looks up every child view, applies
 * the normal (not failed) look, then configures the window. makeDisplayOrderFailedStyle switches
 * between two groups of views in the same layout. One group holds the order details and an active
 * accept button. The other holds the fail title, avatar and driver name, with the accept button
 * made unclickable.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelvavo.driver.R;

public class QuickOrderPopupWindow extends PopupWindow {
    private Activity mActivity;
    private LinearLayout mContentView;

    TextView lbMyAddress;
    TextView lbClientAddress;
    TextView lbDistance;

    ImageView btnCancel;
    ImageView btnGetOrder;

    TextView  lbClientCount;
    ImageView ivMyPos;
    ImageView ivUserPos;
    ImageView ivCount;


    TextView  failTitle;
    ImageView faileAvatar;
    TextView  failDriverName;

    public QuickOrderPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_accept_order, null);
        // measure(0, 0) passes UNSPECIFIED specs, since that mode and a size of zero both encode
        // to 0. This gives the layout its natural measured size before the popup is shown.
        mContentView.measure(0,0);

        // Views are looked up before init() hands the layout to the window. initSubview also
        // applies the default style, which needs every view field already assigned.
        initSubview();

        init();
    }

    private void initSubview() {
        lbMyAddress = (TextView) mContentView.findViewById(R.id.lb_my_position);        //我的所在地
        lbClientAddress = (TextView) mContentView.findViewById(R.id.lb_user_position);
        lbDistance = (TextView) mContentView.findViewById(R.id.lb_tips_title);

        btnCancel = (ImageView) mContentView.findViewById(R.id.ivCancel);
        btnGetOrder = (ImageView) mContentView.findViewById(R.id.btn_accept);

        ivMyPos = (ImageView) mContentView.findViewById(R.id.iv_myPos);
        ivUserPos = (ImageView) mContentView.findViewById(R.id.iv_userPos);

        lbClientCount = (TextView) mContentView.findViewById(R.id.lb_client_count);
        ivCount = (ImageView) mContentView.findViewById(R.id.ivCount);

        failTitle = (TextView) mContentView.findViewById(R.id.fail_title);
        faileAvatar = (ImageView) mContentView.findViewById(R.id.iv_faile_avatar);
        failDriverName = (TextView) mContentView.findViewById(R.id.fail_driver_name);

        // Starts in the non-failed state: the details are visible, the fail views are hidden and
        // the accept button is clickable.
        makeDisplayOrderFailedStyle(false);
    }

    /**
     * 抢单成功或者失败处理样式，展示乘客信息和被抢乘客头像和姓名
     * @param isFailed
     */
    public void makeDisplayOrderFailedStyle(boolean isFailed) {
        // Views are toggled with INVISIBLE rather than GONE, so both groups keep their layout
        // space and switching state does not shift the other views. btnCancel is not changed in
        // either state.
        lbMyAddress.setVisibility(isFailed ? View.INVISIBLE : View.VISIBLE);        //我的所在地
        lbClientAddress.setVisibility(!isFailed ? View.VISIBLE : View.INVISIBLE);
        lbDistance.setVisibility(!isFailed ? View.VISIBLE : View.INVISIBLE);

        ivMyPos.setVisibility(!isFailed ? View.VISIBLE : View.INVISIBLE);
        ivUserPos.setVisibility(!isFailed ? View.VISIBLE : View.INVISIBLE);

        lbClientCount.setVisibility(!isFailed ? View.VISIBLE : View.INVISIBLE);
        ivCount.setVisibility(!isFailed ? View.VISIBLE : View.INVISIBLE);

        failTitle.setVisibility(isFailed ? View.VISIBLE : View.INVISIBLE);
        faileAvatar.setVisibility(isFailed ? View.VISIBLE : View.INVISIBLE);
        failDriverName.setVisibility(isFailed ? View.VISIBLE : View.INVISIBLE);

        // Besides the image swap, turning off clickability stops the accept button from delivering
        // clicks in the failed state. Passing false turns clicks back on.
        btnGetOrder.setClickable(!isFailed);
        btnGetOrder.setImageResource(isFailed ? R.mipmap.m_qd_b : R.mipmap.m_qd_a);
    }

    private void init() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);

        // PopupWindow.update() only acts on a popup that is already showing, and this window has
        // not been shown yet.
        update();
    }

    public TextView getLbMyAddress() {
        return lbMyAddress;
    }

    public TextView getLbClientAddress() {
        return lbClientAddress;
    }

    public TextView getLbDistance() {
        return lbDistance;
    }

    public ImageView getBtnCancel() {
        return btnCancel;
    }

    public ImageView getBtnGetOrder() {
        return btnGetOrder;
    }

    public TextView getLbClientCount() {
        return lbClientCount;
    }

    public TextView getFailTitle() {
        return failTitle;
    }

    public ImageView getFaileAvatar() {
        return faileAvatar;
    }

    public TextView getFailDriverName() {
        return failDriverName;
    }


}
