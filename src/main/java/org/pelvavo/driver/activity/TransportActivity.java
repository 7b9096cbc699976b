/*
 * Shows a trip-in-progress map screen. onCreate binds the layout, reads the order data passed in
 * the launching Intent, and hands control to a TransportVCHelper by calling its initMap, addLine
 * and startMoving in that order. The activity keeps the order data and key views and exposes them
 * through getters. It forwards its lifecycle to the MapView, routes its two buttons to the helper,
 * and closes itself on a ContinueWorkEvent or a ShouCheEvent.
 */
package org.pelvavo.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;

import org.pelvavo.driver.R;
import org.pelvavo.driver.activityHelper.TransportVCHelper;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.event.ContinueWorkEvent;
import org.pelvavo.driver.event.ShouCheEvent;

public class TransportActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.iv_position_bg)
    ImageView mIvPositionBg;
    @Bind(R.id.iv_myPos)
    ImageView mIvMyPos;
    @Bind(R.id.iv_userPos)
    ImageView mIvUserPos;
    @Bind(R.id.lb_user_position)
    TextView mLbUserPosition;
    @Bind(R.id.lb_my_position)
    TextView mLbMyPosition;
    @Bind(R.id.v_position_container)
    RelativeLayout mVPositionContainer;
    @Bind(R.id.vBottom_bg)
    View mVBottomBg;
    @Bind(R.id.btn_goto_user)
    Button mBtnGotoUser;
    @Bind(R.id.iv_navi)
    ImageView mIvNavi;

    TransportVCHelper helper;

    /**
     * Both fields come from Intent extras and stay null when the launching Intent lacks the
     * matching key.
     */
    ClientOrderPushBean orderInfo;
    ArrayList<ClientOrderPushBean> orderClients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transport);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        mLbNavTitle.setText("行程中");
        mIvLeft.setVisibility(View.INVISIBLE);
        mIvRight.setVisibility(View.INVISIBLE);
        orderInfo = (ClientOrderPushBean) getIntent().getSerializableExtra("orderInfo");
        orderClients = (ArrayList<ClientOrderPushBean>) getIntent().getSerializableExtra("orderClients");

        // Extras are read and views are bound before the helper is created. As a result,
        // getOrderInfo, getOrderClients and the view getters already return their values when
        // initMap, addLine and startMoving run.
        helper = new TransportVCHelper(this);
        helper.initMap();
        helper.addLine();
        helper.startMoving();
    }


    @Override
    protected void onDestroy() {
        // MapView needs the activity lifecycle forwarded to it. It is destroyed before
        // super.onDestroy, and the field is then nulled, so getMapView returns null from here on.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resume and pause are passed on to the MapView each time the activity's own state
        // changes.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    @OnClick(R.id.btn_goto_user)
    public void onClickArrived() {
        helper.onArrivedButtonClicked();
    }

    @OnClick(R.id.iv_navi)
    public void onClickOpenOuterNavi() {
        helper.openNavi();
    }

    /**
     * Receiving a ContinueWorkEvent also closes this screen, the same as a ShouCheEvent does
     * below.
     */
    public void onEvent(ContinueWorkEvent event) {
        finish();
    }

    public void onEvent(ShouCheEvent event) {
        //收车,结束此页面
        finish();
    }

    public ClientOrderPushBean getOrderInfo() {
        return orderInfo;
    }

    public ArrayList<ClientOrderPushBean> getOrderClients() {
        return orderClients;
    }

    public MapView getMapView() {
        return mapView;
    }

    public TextView getmLbUserPosition() {
        return mLbUserPosition;
    }

    public TextView getmLbMyPosition() {
        return mLbMyPosition;
    }
}
