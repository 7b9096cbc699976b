/*
 * Shows the pickup map for one order. The order arrives as the serialized intent extra "json", and
 * its start coordinates become userLocation, which is marked on the Baidu map. Once coarse
 * location permission is available, the helper starts locating the driver and UserLocationService
 * starts uploading the position. The bottom button moves through two stages kept in its own label
 * text, ending in a confirm dialog that posts GotClientEvent and closes the screen. MapView
 * lifecycle calls are forwarded from the activity's own, and the public accessors expose views,
 * locations and order data to code holding the activity, such as MainMapVCHelper, which is built
 * with it.
 */
package org.pelvavo.driver.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.pelvavo.driver.R;
import org.pelvavo.driver.activityHelper.MainMapVCHelper;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.event.CancelOrderEvent;
import org.pelvavo.driver.event.GotClientEvent;
import org.pelvavo.driver.service.UserLocationService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.widget.QTAlertView;

public class MainMapActivity extends BaseActivity {

    private static final String TAG = "MainMap";

    @Bind(R.id.map_view)
    MapView mapView;

    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;

    @Bind(R.id.btn_goto_user)
    Button btnGotoUser;

    @Bind(R.id.iv_left)
    ImageView mIvLeft;  // 左面的返回键

    @Bind(R.id.iv_position_bg)
    ImageView mIvPositionBg;  // 位置背景图标

    @Bind(R.id.iv_myPos)
    ImageView mIvMyPos;  // 自己的位置的点形图

    @Bind(R.id.iv_userPos)
    ImageView mIvUserPos;  // 用户的位置的点形图

    @Bind(R.id.iv_call)
    ImageView mIvCall;  // 电话图标

    @Bind(R.id.lb_my_position)
    TextView mLbMyPosition;  // 你的位置在布局上面字段

    @Bind(R.id.lb_user_position)
    TextView mLbUserPosition;  //  用户所在的位置字段

    @Bind(R.id.v_position_container)
    RelativeLayout mVPositionContainer;  // 坐标布局

    @Bind(R.id.vBottom_bg)
    View mVBottomBg;

    @Bind(R.id.lb_Right)
    TextView mLbRight;  //  右边的导航键

    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Bind(R.id.iv_navi)
    ImageView mIvNavi;  // 开启外部导航的按钮
    /**
     * Built in onCreate after binding and handed this activity; location start, the done dialog,
     * outer navigation and the moving state all go through it.
     */
    MainMapVCHelper helper;
    LatLng userLocation;  // 用户的位置
    ClientOrderPushBean mClientJsonInfo;  // 用户的订单信息
    /**
     * Driver's own position; it starts null and this class only changes it through setMyLocation.
     */
    LatLng myLocation;
    //  其他订单的列表
    List clientList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder requires every
        // bound id in the inflated layout. The helper is created after binding, so the views are
        // already set when it receives the activity.
        setContentView(R.layout.layout_main_map);
        ButterKnife.bind(this);
        helper = new MainMapVCHelper(this);

        // 初始化数据
        mClientJsonInfo = (ClientOrderPushBean) getIntent().getSerializableExtra("json");
        // A missing "orderList" extra leaves clientList null; this class only hands it out through
        // getClientList.
        clientList = (List) getIntent().getSerializableExtra("orderList");
        // Needs the "json" extra and numeric fromX and fromY strings, otherwise this line throws
        // and onCreate stops. fromX goes in as latitude and fromY as longitude. Each value passes
        // through float first, so near 116 degrees it is rounded to steps of about 0.0000076.
        userLocation = new LatLng(Float.parseFloat(mClientJsonInfo.getFromX()), Float.parseFloat(mClientJsonInfo.getFromY()));
        mLbUserPosition.setText(mClientJsonInfo.getFromAddr());
        initUI();
        initMap();
        addUserLocationAt(userLocation);
        // 开始上传 位置信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 coarse location is a runtime permission. If it is not yet granted,
            // a request goes out and starting is left to onRequestPermissionsResult. Older
            // versions grant it at install, so both starts run at once.
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (check != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 must match the case in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                helper.startLocation();
                UserLocationService.getInstance(this).startUploadMyPostion();
            }
        } else {
            helper.startLocation();
            UserLocationService.getInstance(this).startUploadMyPostion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 1: {
                // Only the first result is checked because exactly one permission was requested.
                // If it is denied, or the request is cancelled and grantResults is empty, neither
                // locating nor uploading starts for this screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    helper.startLocation();
                    UserLocationService.getInstance(this).startUploadMyPostion();
                }
            }
            break;
            default:
                // Codes other than 1 come from other requests and go to the base handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }


    /**
     * EventBus delivers CancelOrderEvent posts here by the onEvent name and parameter type. When
     * the activity is not in the foreground, the notice is dropped, not kept for later.
     */
    public void onEvent(CancelOrderEvent event) {
        if (isActivityForground()) {
            String msg = String.format("用户[%s]取消了订单", event.getCliName());
            QTAlertView.showAlert(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base teardown, and the field is then nulled, so
        // getMapView returns null from here on.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The Baidu MapView has to receive its host's resume, pause and destroy; these forwards
        // keep it in step with the activity.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @OnClick(R.id.iv_left)
    public void onClickGoback() {
        finish();
    }

    @OnClick(R.id.lb_Right)
    public void onClick() {
        helper.showDoneDialog();
    }

    @OnClick(R.id.iv_call)
    public void onClickCall() {
        CommonUtil.tryMakeCall(this, mClientJsonInfo.getMobile());
    }

    @OnClick(R.id.iv_navi)
    public void onClickOpenOuterNavi() {
        helper.openNavi();
    }

    @OnClick(R.id.btn_goto_user)
    public void onClickGotoClient() {
        // The stage lives in the button text. The first tap, while the text reads 去接乘客, renames
        // the title and the button and calls helper.startMoving. Every later tap sees the new text
        // and goes to gotClient. Changing one of these two strings without the other breaks the
        // switch.
        if (btnGotoUser.getText().toString().equals("去接乘客")) {
            mLbNavTitle.setText("接乘客中");
            btnGotoUser.setText("接到乘客");
            helper.startMoving();
        } else {
            gotClient();
        }
    }

    public void gotClient() {
        String msg = "确定已经接到乘客?";
        // Only the OK button gets a listener here, so the state change and the event happen solely
        // on that tap.
        final QTAlertView dlg = new QTAlertView(this, msg, true);
        dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so it does not stay on a closing activity.
                // Moving is switched off before the event carrying the client id, the getBkId
                // value and true is posted.
                dlg.dismiss();
                helper.setIsMoving(false);
                GotClientEvent event = new GotClientEvent(mClientJsonInfo.getClientId(), mClientJsonInfo.getBkId(), true);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    private void initUI() {
        mLbNavTitle.setText("乘客信息");
        mLbRight.setText("更多");
        mLbRight.setVisibility(View.VISIBLE);
    }

    private void initMap() {
        // Hides the zoom buttons, sets the normal map type and enables the my-location layer, then
        // listens for finished camera moves.
        mapView.showZoomControls(false);
        BaiduMap map = mapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.getMap().setMyLocationEnabled(true);
        mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                Log.d(TAG, "onMapStatusChangeStart: ");
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Log.d(TAG, "onMapStatusChangeFinish: ");

                // After every finished pan or zoom, the new map centre is sent for reverse
                // geocoding through a new GeoCoder, destroyed once it answers.
                LatLng latLng = mapStatus.target;
                final GeoCoder geoCoder = GeoCoder.newInstance();
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption = reverseGeoCodeOption.location(latLng);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // The GeoCoder is released inside its own callback, so each finished move
                        // creates one instance and frees it once the answer comes back.
                        geoCoder.destroy();
                    }
                });

            }
        });
    }

    /**
     * Adds two markers anchored at the same point, the icon and the distance box. Calling it again
     * adds another pair rather than moving the existing ones.
     */
    private void addUserLocationAt(LatLng point) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_org_add);
//构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mapView.getMap().addOverlay(option);
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.mipmap.box_distances);
        OverlayOptions option2 = new MarkerOptions()
                .position(point)
                .icon(bitmap2);
        mapView.getMap().addOverlay(option2);
    }

    /**
     * Returns null after onDestroy has run.
     */
    public MapView getMapView() {
        return mapView;
    }

    public TextView getmLbMyPosition() {
        return mLbMyPosition;
    }

    public void setMyLocation(LatLng location){
        myLocation = location;
    }

    public LatLng getMyLocation(){
        return myLocation;
    }

    public LatLng getUserLocation() {
        return userLocation;
    }

    public ClientOrderPushBean getmClientJsonInfo() {
        return mClientJsonInfo;
    }

    /**
     * Returns the raw list taken from the "orderList" extra, or null if that extra was absent.
     */
    public List getClientList() {
        return clientList;
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }
}
