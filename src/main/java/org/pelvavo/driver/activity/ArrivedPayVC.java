/*
 * Screen built from layout_arrived_pay. It binds its views, reads the current order and a list of
 * order clients from the launching Intent, and hands itself to an ArrivedPayVCHelper. The back
 * arrow closes the screen, and the scan, ShouChe and continue buttons forward to the helper. The
 * public getters expose the bound views and order data to code that holds this activity, such as
 * the helper.
 */
package org.pelvavo.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.pelvavo.driver.R;
import org.pelvavo.driver.activityHelper.ArrivedPayVCHelper;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.ClientOrderPushBean;

public class ArrivedPayVC extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_Right)
    TextView mLbRight;
    @Bind(R.id.vBgTop)
    View mVBgTop;
    @Bind(R.id.line1)
    View mLine1;
    @Bind(R.id.ivStart)
    ImageView mIvStart;
    @Bind(R.id.lbStart)
    TextView mLbStart;
    @Bind(R.id.line2)
    View mLine2;
    @Bind(R.id.ivEnd)
    ImageView mIvEnd;
    @Bind(R.id.lbEnd)
    TextView mLbEnd;
    @Bind(R.id.lbScanTitle)
    TextView mLbScanTitle;
    @Bind(R.id.lineLeft)
    View mLineLeft;
    @Bind(R.id.lineRight)
    View mLineRight;
    @Bind(R.id.btnScan)
    Button mBtnScan;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.vBgBottom)
    View mVBgBottom;
    @Bind(R.id.btnShouChe)
    Button mBtnShouChe;
    @Bind(R.id.btnContinue)
    Button mBtnContinue;

    /**
     * Handles the scan, ShouChe and continue actions. It is created in onCreate, so it is null
     * until then.
     */
    ArrivedPayVCHelper helper;
    /**
     * Read from the "order" extra; it is null when the launcher did not supply one.
     */
    ClientOrderPushBean orderInfo;
    /**
     * Read from the "orderClients" extra through an unchecked cast, and null when absent.
     */
    ArrayList<ClientOrderPushBean> orderClients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_arrived_pay);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; before it, every @Bind field is null.
        ButterKnife.bind(this);

        orderInfo = (ClientOrderPushBean) getIntent().getSerializableExtra("order");
        orderClients = (ArrayList<ClientOrderPushBean>) getIntent().getSerializableExtra("orderClients");

        // The helper is created last, after the views are bound and both extras are read. Anything
        // its constructor reads through this activity's getters is therefore already set.
        helper = new ArrivedPayVCHelper(this);
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        // Closes the screen without setting a result for the caller.
        finish();
    }

    @OnClick(R.id.btnScan)
    public void onClickScan() {
        helper.doScan();
    }

    @OnClick(R.id.btnShouChe)
    public void onClickShouChe() {
        helper.doShouChe();
    }

    @OnClick(R.id.btnContinue)
    public void onClickContinue() {
        helper.doContinueWork();
    }

    // region getters

    public ClientOrderPushBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * The view getters return the fields as they are. They are null before onCreate binds them and
     * after unbind clears them.
     */
    public ImageView getmIvLeft() {
        return mIvLeft;
    }

    public TextView getmLbNavTitle() {
        return mLbNavTitle;
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }

    public TextView getmLbRight() {
        return mLbRight;
    }

    public View getmVBgTop() {
        return mVBgTop;
    }

    public View getmLine1() {
        return mLine1;
    }

    public ImageView getmIvStart() {
        return mIvStart;
    }

    public TextView getmLbStart() {
        return mLbStart;
    }

    public View getmLine2() {
        return mLine2;
    }

    public ImageView getmIvEnd() {
        return mIvEnd;
    }

    public TextView getmLbEnd() {
        return mLbEnd;
    }

    public TextView getmLbScanTitle() {
        return mLbScanTitle;
    }

    public View getmLineLeft() {
        return mLineLeft;
    }

    public View getmLineRight() {
        return mLineRight;
    }

    public Button getmBtnScan() {
        return mBtnScan;
    }

    public View getmLine3() {
        return mLine3;
    }

    public View getmVBgBottom() {
        return mVBgBottom;
    }

    public Button getmBtnShouChe() {
        return mBtnShouChe;
    }

    public Button getmBtnContinue() {
        return mBtnContinue;
    }

    /**
     * Returns the list instance read from the Intent, so changes a caller makes to it are seen
     * through this activity too.
     */
    public ArrayList<ClientOrderPushBean> getOrderClients() {
        return orderClients;
    }

    // endregion
}
