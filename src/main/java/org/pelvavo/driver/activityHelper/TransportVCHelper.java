/*
 * Runs the in-trip map of a transport order: it marks the order's destination, draws a driving
 * route to it from the latest location fix or from the order's start, and shows a bubble with the
 * distance left and, while moving, the time elapsed. initMap marks the destination, fills the
 * address labels and calls startMoving, which posts a runnable on a static handler that calls
 * startLocation once a second until setIsMoving(false) clears the handler. Each fix passed to
 * onReceiveLocation starts a new route search, and each search result clears the map and redraws
 * the route and bubble. The timer, the route callback and the bubble share the isMoving flag and
 * timeStart.
 */
package org.pelvavo.driver.activityHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.driver.R;
import org.pelvavo.driver.activity.ArrivedPayVC;
import org.pelvavo.driver.activity.TransportActivity;
import org.pelvavo.driver.event.TransportDoneEvent;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.widget.QTAlertView;

public class TransportVCHelper extends BaseVCHelper {

    /**
     * Static, so every instance posts to one handler, bound to the Looper of the thread that loads
     * the class; setIsMoving(false) removes every pending runnable on it, including runnables
     * posted by other instances.
     */
    public static final Handler SELF_HANDLER = new Handler();
    int firstRun = 0;
    /**
     * Set by startMoving and setIsMoving; while true, route results keep the camera where it is
     * and the bubble shows kilometres left plus elapsed time instead of a plain distance.
     */
    boolean isMoving;
    /**
     * Wall-clock milliseconds taken when startMoving runs; displayInfoWindow subtracts it from the
     * current time to get the elapsed driving time.
     */
    long timeStart;
    LatLng targetLocation;

    TransportActivity mActivity;

    public TransportVCHelper(TransportActivity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * The order and its clients are passed to the payment screen under the extra keys order and
     * orderClients; this method does not stop the location timer.
     */
    public void onArrivedButtonClicked(){
        EventBus.getDefault().post(new TransportDoneEvent());
        mActivity.startActivity(new Intent(mActivity, ArrivedPayVC.class)
                .putExtra("order",mActivity.getOrderInfo())
                .putExtra("orderClients",mActivity.getOrderClients()));

    }

    /**
     * Needs the map view and the order info already in place: it parses the order's To fields, so
     * a null or non-numeric value throws before startMoving is reached.
     */
    public void initMap() {

        mActivity.getMapView().showZoomControls(false);
        mActivity.getMapView().getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mActivity.getMapView().getMap().setMyLocationEnabled(true);


        // 当拖拽changed
        mActivity.getMapView().getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // After each pan or zoom a fresh GeoCoder reverse-geocodes the new map centre; the
                // result is not read, and the coder is destroyed when the reverse result arrives.
                LatLng ptCenter = mapStatus.target;
                //反Geo搜索
                final GeoCoder geoCoder = GeoCoder.newInstance();
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(ptCenter);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);

                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        geoCoder.destroy();
                    }

                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }
                });

            }
        });

        // The destination is kept in targetLocation and marked. Both the marker and the distance
        // bubble are drawn at the same point.
        targetLocation = new LatLng(Float.parseFloat(mActivity.getOrderInfo().getToX()), Float.parseFloat(mActivity.getOrderInfo().getToY()));
        addTargetLocationAt(targetLocation);

        // The first label gets the order's start address and the second its destination address.
        mActivity.getmLbMyPosition().setText(mActivity.getOrderInfo().getFromAddr());
        mActivity.getmLbUserPosition().setText(mActivity.getOrderInfo().getToAddr());

        startMoving();
    }

    /**
     * These two overlays last only until the first route result arrives, because that callback
     * clears the whole map; the route overlay then redraws the destination with the same
     * icon_org_add icon.
     */
    private void addTargetLocationAt(LatLng point) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_org_add);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mActivity.getMapView().getMap().addOverlay(option);
        //显示距离泡泡。。。。
        //构建Marker图标
        BitmapDescriptor distanceBoxBitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.box_distances);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions distanceBoxOption = new MarkerOptions()
                .position(point)
                .icon(distanceBoxBitmap);
        //在地图上添加Marker，并显示
        mActivity.getMapView().getMap().addOverlay(distanceBoxOption);


    }

    /**
     * A null fix, or an activity or map view already gone, ends here, so no search is started
     * against a missing map; otherwise the base class handles the fix first and then the route is
     * redrawn from it.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || mActivity == null || mActivity.getMapView()  == null) {
            return;
        }
        super.onReceiveLocation(bdLocation);
        startDrawRoute();
    }

    /**
     * Centres the camera on the order's start at zoom 16, shows that point as the my-location dot
     * with a fixed direction of 100, marks it and draws the route. The BDLocation only carries the
     * parsed values; its radius is never set here, so the accuracy takes whatever default it has.
     */
    public void addLine() {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(Float.parseFloat(mActivity.getOrderInfo().getFromX()));
        bdLocation.setLongitude(Float.parseFloat(mActivity.getOrderInfo().getFromY()));
        bdLocation.setAddrStr(mActivity.getOrderInfo().getFromAddr());

        // MyLocationData
        mActivity.getMapView().getMap().setMyLocationData(new MyLocationData.Builder()
                .latitude(bdLocation.getLatitude())
                .direction(100)
                .longitude(bdLocation.getLongitude())
                .accuracy(bdLocation.getRadius())
                .build());
        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus mapStatus = new MapStatus.Builder()
                .target(ll)
                .zoom(16)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mActivity.getMapView().getMap().animateMapStatus(mapStatusUpdate);

        LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_lit_add);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mActivity.getMapView().getMap().addOverlay(option);


        // The search result clears the map, so this marker is replaced by the route overlay's
        // start icon, which is the same icon_lit_add image.
        startDrawRoute();
    }

    /**
     * 画出当前订单的行驶路线
     */
    private void startDrawRoute() {

        if (mActivity == null || mActivity.getMapView() == null) {
            return;
        }
         // The route starts at the last location fix, so the distance left shrinks as the driver
         // moves; before any fix it starts at the order's start point. The X fields are used as
         // latitude and the Y fields as longitude. Parsing as float keeps only about seven
         // significant digits. A null or non-numeric field throws before any search starts.
         BDLocation here = LocationUtil.currLocation;
         LatLng pointFrom = here != null ? new LatLng(here.getLatitude(), here.getLongitude())
                : new LatLng(Float.parseFloat(mActivity.getOrderInfo().getFromX()),
                Float.parseFloat(mActivity.getOrderInfo().getFromY()));
        LatLng pointTo = new LatLng(Float.parseFloat(mActivity.getOrderInfo().getToX()),
                Float.parseFloat(mActivity.getOrderInfo().getToY()));

        final PlanNode sNode = PlanNode.withLocation(pointFrom);
        final PlanNode eNode = PlanNode.withLocation(pointTo);


        // One search object per call; its callback detaches the listener and destroys the search
        // on the result, except on the success path when the map view has gone.
        final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            public void onGetDrivingRouteResult(DrivingRouteResult result) {

                if (mActivity == null || mActivity.getMapView() == null) {
                    return;
                }
                routePlanSearch.setOnGetRoutePlanResultListener(null);
                // Clearing removes every overlay on the map, including the destination markers
                // from initMap and any marker from addLine, so the route drawn below starts from
                // an empty map.
                mActivity.getMapView().getMap().clear();

                // Any non-success code shows the toast, the ambiguous-address case included; codes
                // other than ambiguous or success then fall through to destroy the search without
                // drawing.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(mActivity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                }
                if (result == null) {
                    routePlanSearch.destroy();
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点或途经点地址有岐义
                    routePlanSearch.destroy();
                    return;
                }

                if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                    if(mActivity.getMapView() == null){
                        return;
                    }
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mActivity.getMapView().getMap());
                    // Only the first route line is drawn and measured. The info window is anchored
                    // at the route's start point.
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    // While moving the camera is left alone so the driver's view does not jump on
                    // every fix; when not moving, zoomToSpan fits the whole route into view.
                    if(!isMoving) {
                        overlay.zoomToSpan();
                    }
                    // The distance of the first route line, in metres, feeds the bubble placed at
                    // the route's start point.
                    int distance = result.getRouteLines().get(0).getDistance();
                    displayInfoWindow(pointFrom, distance);
                }
                routePlanSearch.destroy();
            }
        });

        // The search is asynchronous: this call returns at once and all drawing happens in
        // onGetDrivingRouteResult.
        routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(sNode)
                .to(eNode));
    }



    /**
     * Offers only the navigation apps found installed, from two possible ones; with neither
     * installed it shows an alert and no dialog.
     */
    public void openNavi() {
        final boolean isInstallBaidu = CommonUtil.isInstallPackage(CommonUtil.APP_BAIDU_MAP);
        final boolean isInstallGaode = CommonUtil.isInstallPackage(CommonUtil.APP_GAODE_MAP);

        ArrayList<String> mapNames = new ArrayList<>();
        if (isInstallBaidu) {
            mapNames.add("百度地图");
        }
        if (isInstallGaode) {
            mapNames.add("高德地图");
        }

        if (mapNames.size() == 0) {
            String text = "请先安装百度地图,或者高德地图";
            QTAlertView.showAlert(mActivity, text);
        } else {
            final String names[] = new String[mapNames.size()];
            mapNames.toArray(names);
            // A one-element array lets the listeners below write the choice. It holds the most
            // recently checked name; unchecking an item leaves an item still checked, or none.
            final String[] selectedName = {""};
            new AlertDialog.Builder(mActivity).setTitle("请选择外部导航程序")// 设置对话框标题

                    .setMultiChoiceItems(names, null, new DialogInterface.OnMultiChoiceClickListener() {
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // 点击某个选项后，根据选中状态做相应处理，
                            if (isChecked) {
                                selectedName[0] = names[which];
                            } else {
                                selectedName[0] = "";
                                for (int i = 0; i < names.length; i++) {
                                    if (((AlertDialog) dialog).getListView().isItemChecked(i)) {
                                        selectedName[0] = names[i];
                                    }
                                }
                            }
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                             // With nothing checked mapName is the empty string, neither branch
                             // matches, and OK just closes the dialog.
                             String mapName = selectedName[0];
                            if (mapName.equals("百度地图")) {
                                // The destination is passed Y field first, then X field, parsed as
                                // double, with an empty string as the last argument; the gaode
                                // branch passes them the same way.
                                CommonUtil.openBaiduMap(mActivity, Double.parseDouble(mActivity.getOrderInfo().getToY()), Double.parseDouble(mActivity.getOrderInfo().getToX()), mActivity.getOrderInfo().getToAddr(), "");

                            } else if (mapName.equals("高德地图")) {
                                CommonUtil.openGaoDeMap(mActivity, Double.parseDouble(mActivity.getOrderInfo().getToY()), Double.parseDouble(mActivity.getOrderInfo().getToX()), mActivity.getOrderInfo().getToAddr(), "");
                            }
                        }

                    })
                    .setNegativeButton("取消", null)
                    .show();

        }
    }

    /**
     * Builds the distance bubble from a layout and shows it as an InfoWindow; measure(0, 0)
     * measures with unspecified specs so the view has a size before fromView renders it into a
     * bitmap.
     */
    private void displayInfoWindow(LatLng latLng, int distance) {
        //初始化InfoWindow布局
        LinearLayout infoWindowLayout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.widget_distance, null);
        infoWindowLayout.measure(0, 0);
        TextView lbDistance = (TextView) infoWindowLayout.findViewById(R.id.lb_distance);
        TextView lbTitle = (TextView) infoWindowLayout.findViewById(R.id.lb_title);
        ImageView ivLeft = (ImageView) infoWindowLayout.findViewById(R.id.iv_left);
        if (isMoving) {
            lbTitle.setVisibility(View.GONE);

            //do the label
            Date now = new Date();
            // Example: a difference of 3,725,000 ms is 3,725 s, giving second 5, minute 2 and hour
            // 1, shown as 01:02:05; 125,000 ms gives hour 0 and is shown as 02:05. Hours are not
            // wrapped, so 25 hours show as 25.
            long diff = now.getTime() - timeStart;
            long second = (diff / 1000) % 60;
            long minute = (diff / 1000 / 60) % 60;
            long hour = (diff / 1000 / 60 / 60);

            String text = "";
            Spanned spanned;
            if (hour > 0) {
                // Integer division truncates, so 2,999 m shows as 2 kilometres and anything under
                // 1,000 m shows as 0.
                int kilometer = distance/1000;
                text = String.format("剩余<font color='#ff8903'>%d</font>公里 已行驶<font color='#ff8903'>%02d:%02d:%02d</font>", kilometer, hour, minute, second);
                spanned = Html.fromHtml(text);
            } else {
                int kilometer = distance/1000;
                text = String.format("剩余<font color='#ff8903'>%d</font>公里 已行驶<font color='#ff8903'>%02d:%02d</font>", kilometer, minute, second);
                spanned = Html.fromHtml(text);
            }

            lbDistance.setText(spanned);
        } else {
            // Only distances strictly over 1,000 m switch to whole kilometres, truncated: 1,500 m
            // shows 1公里, while exactly 1,000 m shows 1000米.
            if (distance > 1000) {
                lbDistance.setText(distance/1000+"公里");
            }else {
                lbDistance.setText(distance +"米");
            }
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(infoWindowLayout);
        // Tapping the bubble hides it; the next route result shows a new one.
        InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                mActivity.getMapView().getMap().hideInfoWindow();
            }
        };

        //为弹出的InfoWindow添加点击事件
        InfoWindow etaInfoWindow = new InfoWindow(bitmapDescriptor, latLng
                , -20, infoWindowClickListener);
        //显示InfoWindow
        mActivity.getMapView().getMap().showInfoWindow(etaInfoWindow);
    }

    /**
     * Resets the elapsed-time origin and starts the per-second loop. postAtTime takes 1000 as the
     * token and 1000 ms of uptime as the run time, a moment already past, so the first run happens
     * as soon as the looper reaches it. Each run calls startLocation and reposts itself one second
     * later. The loop ends when the map view is gone, since no repost happens, or when
     * setIsMoving(false) clears the handler. Each further call starts another loop alongside the
     * first.
     */
    public void startMoving() {
        isMoving = true;
        timeStart = new Date().getTime();
        SELF_HANDLER.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null || mActivity.getMapView() == null) {
                    return;
                }
                startLocation();
                SELF_HANDLER.postDelayed(this, 1000);
            }
        }, 1000, 1000);
    }

    public boolean isMoving() {
        return isMoving;
    }

    /**
     * Setting true only changes the flag and does not restart the loop; only startMoving posts the
     * runnable. Setting false removes every callback and message on the shared handler.
     */
    public void setIsMoving(boolean isMoving) {
        this.isMoving = isMoving;
        if (!isMoving) {
            SELF_HANDLER.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses the same start and destination icons as the hand-placed markers, so after the map is
     * cleared the two ends look unchanged.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_lit_add);

        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_org_add);

        }

        @Override
        public int getLineColor() {
            // An ARGB colour whose alpha byte is ff, so the route line is drawn fully opaque.
            return 0xffffb969;
        }
    }

}
