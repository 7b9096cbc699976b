/*
 * Drives a map screen: each location fix passed to onReceiveLocation recenters the map and places
 * a marker while not moving, then asks for a driving route from the current position to the user
 * location held by the activity, drawing the first route with a distance bubble. The isMoving flag
 * is set by startMoving and cleared by setIsMoving(false), and it switches the screen into trip
 * mode. In trip mode a one-second handler loop keeps requesting locations, and the bubble shows
 * remaining kilometres and the time elapsed since timeStart. Popups and dialogs let the user pick
 * another client, start the trip or open an installed external navigation app; the first two end
 * the activity with a RESULT_OK intent.
 */
package org.pelvavo.driver.activityHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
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
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.Date;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.driver.R;
import org.pelvavo.driver.activity.MainMapActivity;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.widget.ClientInCarStatusPopupWindow;
import org.pelvavo.driver.widget.OptionPopupWindow;
import org.pelvavo.driver.widget.QTAlertView;

public class MainMapVCHelper extends BaseVCHelper {
	public MainMapVCHelper(MainMapActivity activity) {
		super(activity);
		mActivity = activity;

		mActivity.getmLbMyPosition().setText("我的位置");
		// Starts outside trip mode, so the first fixes recenter the map and place the marker.
		isMoving = false;
	}
	/**
	 * Static, so the loop posted by startMoving and the removal in setIsMoving share one queue
	 * across every instance; removeCallbacksAndMessages(null) cancels anything posted to it.
	 */
	public static final Handler SELF_HANDLER = new Handler();
	MainMapActivity mActivity;
	boolean isMoving;
	/**
	 * Wall-clock milliseconds captured by startMoving; displayInfoWindow subtracts it from the
	 * current time to show elapsed trip time.
	 */
	long timeStart;
	ClientInCarStatusPopupWindow clientInCarStatusPopupWindow;
	OptionPopupWindow optionPopupWindow;

	public void onReceiveLocation(BDLocation location) {
		if (location == null||mActivity == null||mActivity.getMapView()==null) {
			return;
		}
		super.onReceiveLocation(location);
		// In trip mode the camera, marker and position label are left alone; only the route below
		// is refreshed.
		if (!isMoving) {
			// Direction is fixed at 100 rather than taken from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.latitude(location.getLatitude()).direction(100)
					.longitude(location.getLongitude())
					.accuracy(location.getRadius()).build();
			mActivity.getMapView().getMap().setMyLocationData(locData);

			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatus mapStatus = new MapStatus.Builder().target(ll)
					.zoom(16).build();
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mapStatus);
			mActivity.getMapView().getMap().animateMapStatus(mapStatusUpdate);
			if (location.getLocationDescribe() != null
					&& location.getLocationDescribe().length() > 0) {
				mActivity.getmLbMyPosition().setText(location.getLocationDescribe());
			}
			LatLng point = new LatLng(location.getLatitude(),
					location.getLongitude());
			mActivity.setMyLocation(point);

			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.mipmap.icon_lit_add);
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);

			mActivity.getMapView().getMap().addOverlay(option);
		}
		// Runs for every accepted fix, moving or not, so each fix starts a new route search.
		startDrawRoute();
	}

	private void startDrawRoute() {
		if (mActivity == null||mActivity.getMapView()==null)
			return;
		// The start point comes from the static LocationUtil.currLocation, not from the location
		// passed to onReceiveLocation.
		final LatLng currentLoc = new LatLng(LocationUtil.currLocation.getLatitude(),
				LocationUtil.currLocation.getLongitude());
		PlanNode sNode = PlanNode.withLocation(currentLoc);

		PlanNode eNode = PlanNode.withLocation(mActivity.getUserLocation());

		// A fresh search object is made per call, and the callback destroys it on each of its
		// return paths.
		final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

			}

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
				if (mActivity == null||mActivity.getMapView()==null)
					return;
				// Detaches the listener before any UI work, so each search object serves a single
				// result.
				routePlanSearch.setOnGetRoutePlanResultListener(null);
				// Clearing removes every overlay, including the marker added in onReceiveLocation,
				// so only the latest route stays; it also runs on failure, leaving the map empty.
				mActivity.getMapView().getMap().clear();
				if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(mActivity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				}
				if (drivingRouteResult == null) {
					routePlanSearch.destroy();
					return;
				}
				// Ambiguous addresses return early; any other error code falls through to destroy
				// without drawing.
				if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					//起终点或途经点地址有岐义
					routePlanSearch.destroy();
					return;
				}
				if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
					MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mActivity.getMapView().getMap());
					// Only the first route line is drawn and measured; alternatives are ignored.
					overlay.setData(drivingRouteResult.getRouteLines().get(0));
					overlay.addToMap();
					// Skipped in trip mode, so the camera does not jump on every per-second
					// result.
					if (!isMoving)
						overlay.zoomToSpan();
					// Route distance in metres, which displayInfoWindow formats.
					int distanceSum = drivingRouteResult.getRouteLines().get(0).getDistance();

					displayInfoWindow(mActivity.getUserLocation(), distanceSum);
				}
				routePlanSearch.destroy();
			}
		});
		routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
				.from(sNode)
				.to(eNode));
	}


	/**
	 * Route overlay that replaces the default start and end markers with app icons and draws the
	 * line in a fixed, fully opaque ARGB color.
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
			return 0xffffb969;
		}
	}

	/**
	 * Creates one instance lazily and reuses it; showDoneDialog replaces its button listeners on
	 * every call.
	 */
	public OptionPopupWindow getOptionPopupWindow() {
		if (optionPopupWindow == null) {
			optionPopupWindow = new OptionPopupWindow(mActivity);
		}
		return optionPopupWindow;
	}

	/**
	 * Re-binds both option buttons each time, then anchors the popup below the activity's right
	 * icon.
	 */
	public void showDoneDialog() {
		getOptionPopupWindow().getOtherClient().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOptionPopupWindow().dismiss();
				selfShowOtherClientStatus();
			}
		});
		getOptionPopupWindow().getStartTravel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOptionPopupWindow().dismiss();
				Intent intent = new Intent();
				// Hands tryStart=true back with RESULT_OK to whoever started this activity for a
				// result, then closes it.
				intent.putExtra("tryStart", true);
				mActivity.setResult(Activity.RESULT_OK, intent);
				mActivity.finish();
			}
		});
		getOptionPopupWindow().showAsDropDown(mActivity.getmIvRight());
	}


	private void selfShowOtherClientStatus() {
		if (clientInCarStatusPopupWindow == null) {
			clientInCarStatusPopupWindow = new ClientInCarStatusPopupWindow(mActivity);
		}

		// Keeps only ClientOrderPushBean entries from the activity's list; elements of other types
		// are skipped.
		ArrayList arr = new ArrayList<ClientOrderPushBean>();
		// A null or empty list shows nothing and no toast, but the item listener below is still
		// attached.
		if (mActivity.getClientList() != null && mActivity.getClientList().size() > 0) {
			for (Object bean : mActivity.getClientList()) {
				if (bean instanceof ClientOrderPushBean) {
					ClientOrderPushBean client = (ClientOrderPushBean) bean;
					arr.add(client);
				}
			}
			if (arr.size() > 0) {
				clientInCarStatusPopupWindow.updateWithDataSource(arr);
				clientInCarStatusPopupWindow.showFullScreenWithView(mActivity.getMapView());
			} else {
				Toast.makeText(mActivity, "没用其他用户", Toast.LENGTH_SHORT).show();
			}

		}
		// Rebound on every call; the chosen row's bkId is returned with RESULT_OK and the activity
		// finishes.
		clientInCarStatusPopupWindow.getListview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClientOrderPushBean bean = (ClientOrderPushBean) clientInCarStatusPopupWindow.getAdapter().getDataList().get(position);
				Intent intent = new Intent();
				intent.putExtra("bkId", bean.getBkId());
				mActivity.setResult(Activity.RESULT_OK, intent);
				mActivity.finish();
			}
		});

	}

	public void openNavi() {
		// Only installed apps are offered; with neither installed, an alert is shown instead of
		// the chooser.
		boolean canOpenBaidu = CommonUtil.isInstallPackage(CommonUtil.APP_BAIDU_MAP);
		boolean canOpenGaode = CommonUtil.isInstallPackage(CommonUtil.APP_GAODE_MAP);
		ArrayList<String> items = new ArrayList<>();
		if (canOpenBaidu)
			items.add("百度地图");
		if (canOpenGaode)
			items.add("高德地图");

		if (items.size() == 0) {
			String msg = "请先安装百度地图,或者高德地图";
			QTAlertView.showAlert(mActivity, msg);
		} else {
			final String[] names = new String[items.size()];
			items.toArray(names);
			// Although this is a multi-choice list, only the last checked name is kept. Unchecking
			// an item falls back to an item still checked; with none, OK does nothing.
			final String[] selectedName = {""};
			new AlertDialog.Builder(mActivity)
					.setTitle("请选择外部导航程序")
					.setMultiChoiceItems(names, null,
							new DialogInterface.OnMultiChoiceClickListener() {
								public void onClick(DialogInterface dialog, int which,
													boolean isChecked) {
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
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialoginterface, int i) {
									// An empty selection matches neither name, so OK closes the
									// dialog without launching anything.
									String mapName = selectedName[0];
									if (mapName.equals("百度地图")) {
										// Longitude is passed before latitude, followed by
										// getFromAddr() and an empty string.
										CommonUtil.openBaiduMap(mActivity,
												mActivity.getUserLocation().longitude,
												mActivity.getUserLocation().latitude,
												mActivity.getmClientJsonInfo().getFromAddr(),"");
									} else if (mapName.equals("高德地图")) {
										CommonUtil.openGaoDeMap(mActivity,
												mActivity.getUserLocation().longitude,
												mActivity.getUserLocation().latitude,
												mActivity.getmClientJsonInfo().getFromAddr(),"");
									}

								}
							}

					).setNegativeButton("取消", null)
					.show();
		}
	}

	/**
	 * Turns the widget_distance layout into a bitmap and pins it at latLng as the map's info
	 * window; tapping it hides it.
	 */
	private void displayInfoWindow(LatLng latLng, int distance) {
		LinearLayout v = (LinearLayout) mActivity.getLayoutInflater().inflate(
				R.layout.widget_distance, null);
		// Measuring with unspecified specs gives the detached view a size before fromView turns it
		// into a bitmap.
		v.measure(0, 0);
		TextView lbDistance = (TextView) v.findViewById(R.id.lb_distance);
		TextView lbTitle = (TextView) v.findViewById(R.id.lb_title);
		ImageView ivLeft = (ImageView) v.findViewById(R.id.iv_left);

		if (isMoving) {
			lbTitle.setVisibility(View.GONE);
			long timeNow = new Date().getTime();
			// Example: 3725 s gives 1 h 2 min 5 s, shown as 01:02:05; 125 s gives 02:05. Remaining
			// distance is whole kilometres by integer division, so 1999 m shows 1.
			long timeDelta = (timeNow - timeStart) / 1000;
			long seconds = timeDelta % 60;
			long minutes = (timeDelta / 60) % 60;
			long hours = ((timeDelta / 60) / 60);
			Spanned htmlStr;
			if (hours > 0) {
				htmlStr = Html.fromHtml(String.format("剩余<font color='#ff8903'>%d</font>公里 已行驶<font color='#ff8903'>%02d:%02d:%02d</font>", (distance / 1000), hours, minutes, seconds));
			} else {
				htmlStr = Html.fromHtml(String.format("剩余<font color='#ff8903'>%d</font>公里 已行驶<font color='#ff8903'>%02d:%02d</font>", (distance / 1000), minutes, seconds));
			}

			lbDistance.setText(htmlStr);
		} else {
			// Above 1000 m whole kilometres are shown, truncated (1500 gives 1); 1000 m and below
			// stay in metres (1000 gives 1000米).
			if (distance > 1000) {
				lbDistance.setText((distance / 1000) + "公里");
			} else {
				lbDistance.setText(distance + "米");
			}
		}
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(v);

		InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
			public void onInfoWindowClick() {
				mActivity.getMapView().getMap().hideInfoWindow();
			}
		};
		// The window sits at latLng with a y offset of -20.
		InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, latLng, -20, listener);
		mActivity.getMapView().getMap().showInfoWindow(infoWindow);
	}

	/**
	 * Enters trip mode, records the start time and begins the one-second location loop.
	 */
	public void startMoving() {
		isMoving = true;
		timeStart = new Date().getTime();

		// postAtTime(runnable, token, uptimeMillis): the token is 1000 and the target is 1000 ms
		// of uptime, already past, so the first run is dispatched at once. Each run calls the
		// inherited startLocation and reposts itself one second later while the activity and map
		// exist. Otherwise only setIsMoving(false) stops it.
		SELF_HANDLER.postAtTime(new Runnable() {

			@Override
			public void run() {
				if (mActivity != null&&mActivity.getMapView()!=null) {
					startLocation();
					SELF_HANDLER.postDelayed(this, 1000);
				}
			}
		}, 1000, 1000);

	}

	public boolean isMoving() {
		return isMoving;
	}

	/**
	 * Only false stops the loop; true just flips the flag, without starting the loop or resetting
	 * timeStart the way startMoving does.
	 */
	public void setIsMoving(boolean isMoving) {
		this.isMoving = isMoving;
		if (!isMoving) {
			SELF_HANDLER.removeCallbacksAndMessages(null);
		}
	}

}
