/*
 * Drives the driver app's booking flow from MainVC's list: going on duty with held bookings,
 * opening the pickup map from a row, picking up, starting a trip, moving, and arriving at the
 * payment screen. Each test begins with onDuty, which sets the server's state through callAsDriver
 * before tapping ivChuChe, so later row indexes match the bookings. openMap, startTrip and arrive
 * each open the next screen from the one before. The static helpers read BaiduMap's overlays and
 * info window, pick a navigation app in its dialog, and click popup entries.
 */
package org.pelvavo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zbar.lib.CaptureActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.pelvavo.driver.activity.ArrivedPayVC;
import org.pelvavo.driver.activity.MainMapActivity;
import org.pelvavo.driver.activity.TransportActivity;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.util.CommonUtil;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The pickup map, the trip and the arrival screen, from MainVC's list of bookings. */
public class TripJobsTest extends AppTestBase {

    @Test
    public void j12_waitingRowOpensPickupMapAndPickupMarksItInCar() {
        // No booking is marked picked up, so row 0 is still in the waiting state when the map
        // opens.
        onDuty(0, "1001");
        MainMapActivity map = openMap(0);
        BaiduMap shown = map.getMapView().getMap();
        assertEquals("乘客信息", text(map, R.id.lb_nav_title));
        assertEquals("更多", text(map, R.id.lb_Right));
        assertEquals("广州市天河区体育西路", text(map, R.id.lb_user_position));
        // The route runs from the driver's position to the booking's pickup point, where the
        // marker with icon_org_add sits.
        assertRoute(shown, 23.1291, 113.2644, 23.1380, 113.3260);
        assertEquals(R.mipmap.icon_org_add, markerAt(shown, 23.1380, 113.3260).getIcon().resourceId);
        assertEquals("6公里", bubble(shown));

        press(map, R.id.btn_goto_user);
        assertEquals("接乘客中", text(map, R.id.lb_nav_title));
        assertEquals("接到乘客", text(map, R.id.btn_goto_user));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its loop starts at uptime 1 s
        // The timer text must show two-digit minutes and seconds after the distance.
        waitFor("the timer", () -> bubble(shown).matches("剩余6公里 已行驶\\d\\d:\\d\\d"));

        press(map, R.id.btn_goto_user);
        assertEquals("确定已经接到乘客?", alertText());
        tapOk();
        assertTrue(map.isFinishing());
        // Main is brought back once the map finishes, and the row's icon change is waited for
        // rather than asserted at once.
        launched.resume();
        waitFor("in car", () -> statusIcon(0) == R.mipmap.icon_jd);
        String line = logLine("dri/updateBkStatus");
        assertTrue(line, line.contains("bkId=1001") && line.contains("status=2"));
        // The server's own record is checked, not just the logged request.
        assertEquals(2, callAsDriver("dri/unComplete").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void pickupMapCallsNavigatesAndListsThePassengers() {
        // onDuty(1, ...) puts 1001 in car and leaves 1002 waiting, so row 1 opens the map for
        // 1002.
        onDuty(1, "1001", "1002");
        MainMapActivity map = openMap(1);
        press(map, R.id.iv_call);
        assertEquals("tel:13800000002", shadowOf(map).getNextStartedActivity().getDataString());

        press(map, R.id.iv_navi);
        // With no navigation app installed, iv_navi shows an alert instead of the chooser.
        assertEquals("请先安装百度地图,或者高德地图", alertText());
        tapOk();
        Uri navi = navigate(map, CommonUtil.APP_BAIDU_MAP);
        assertEquals("baidumap", navi.getScheme());
        // Splitting on ':' and '|' takes the second piece, the lat,lng pair:
        // "a:23.1250,113.2690|b" gives "a", "23.1250,113.2690" and "b".
        LatLng to = latLng(navi.getQueryParameter("destination").split("[:|]")[1]);
        assertEquals(23.1250, to.latitude, 1e-4);
        assertEquals(113.2690, to.longitude, 1e-4);

        press(map, R.id.lb_Right);
        tapText(popup(), "选择其他乘客");
        ListView list = (ListView) popup().getContentView().findViewById(R.id.listview_clients);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("陈小姐", ((TextView) first.findViewById(R.id.lb_order_time)).getText().toString());
        assertEquals("刘先生", ((TextView) second.findViewById(R.id.lb_order_time)).getText().toString());
        // The popup lists both bookings, the picked-up one with icon_jd and the waiting one with
        // icon_wj.
        assertEquals(R.mipmap.icon_jd, iconOf(first));
        assertEquals(R.mipmap.icon_wj, iconOf(second));
    }

    @Test
    public void j13_tripRefusedWithNobodyInCarConfirmedWithSomeWaitingArrivalFinishesThoseInCar() throws Exception {
        onDuty(0, "1001", "1002");
        press(main, R.id.ivStart);
        assertEquals("当前接到乘客数量为0, 不可以启程", alertText());
        tapOk();
        callAsDriver("dri/updateBkStatus", "bkId", "1001", "status", "2");
        pullToRefresh();
        // Requiring a second dri/unComplete call proves that the refresh reached the server and
        // didn't just redraw old rows.
        waitFor("1001 in car", () -> calls("dri/unComplete") == 2 && rows() == 2 && statusIcon(0) == R.mipmap.icon_jd);

        MainMapActivity map = openMap(1);
        press(map, R.id.lb_Right);
        tapText(popup(), "开始行程");
        assertTrue(map.isFinishing());
        // The map's result code and intent are handed to main by hand, as the system would on
        // return.
        shadowOf(main).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        launched.resume();
        assertEquals("确定乘客已上车, 开始计费?", alertText());
        tapOk();
        // Main is paused before the started activity is fetched, the same order openMap and
        // startTrip use.
        launched.pause();
        TransportActivity trip = next(main, TransportActivity.class);
        List<ClientOrderPushBean> inCar = trip.getOrderClients();
        assertEquals(1, inCar.size());
        assertEquals("1001", inCar.get(0).getBkId());
        assertEquals("行程中", text(trip, R.id.lb_nav_title));
        assertEquals("广州市天河区体育西路", text(trip, R.id.lb_my_position));
        assertEquals("深圳市福田区华强北", text(trip, R.id.lb_user_position));
        BaiduMap shown = trip.getMapView().getMap();
        waitFor("the route", () -> shown.infoWindow != null);
        assertRoute(shown, 23.1291, 113.2644, 22.5440, 114.0850); // from the driver's position
        assertTrue(bubble(shown), bubble(shown).matches("剩余\\d+公里 已行驶\\d\\d:\\d\\d"));

        Uri navi = navigate(trip, CommonUtil.APP_GAODE_MAP);
        assertEquals("androidamap", navi.getScheme());
        assertEquals(22.5440, Double.parseDouble(navi.getQueryParameter("lat")), 1e-4);
        assertEquals(114.0850, Double.parseDouble(navi.getQueryParameter("lon")), 1e-4);

        press(trip, R.id.btn_goto_user);
        ArrivedPayVC pay = next(trip, ArrivedPayVC.class);
        // The third dri/unComplete follows the on-duty load and the refresh; 1001 drops out of the
        // list, leaving one row.
        waitFor("the reload", () -> calls("dri/unComplete") == 3 && rows() == 1);
        assertEquals(1, calls("dri/updateBkStatus"));
        String line = logLine("dri/updateBkStatus");
        assertTrue(line, line.contains("bkId=1001") && line.contains("status=3"));
        assertEquals("刘先生", rowText(0, R.id.lb_customer_name));
        assertEquals("到达付款", text(pay, R.id.lb_nav_title));
    }

    @Test
    public void tripBubbleCountsDownTheDistanceLeftAsTheDriverMoves() {
        onDuty(1, "1001");
        BaiduMap shown = startTrip().getMapView().getMap();
        waitFor("the route", () -> shown.infoWindow != null);
        // The distance is read once the first route is drawn, so it is the distance from the
        // original position.
        int before = kilometres(bubble(shown));
        setLocation("22.7000", "113.9000", "深圳市", "深圳市宝安区");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the new location and a second of idling, the bubble must show fewer kilometres and
        // the route must start at the new point.
        waitFor("a shorter distance", () -> kilometres(bubble(shown)) < before);
        assertRoute(shown, 22.7000, 113.9000, 22.5440, 114.0850);
    }

    /**
     * Fixed screen qualifiers give the layout check below a known window size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void j14_arrivalShowsAddressesScansTheOnePassengerAndShouCheGoesOffDuty() {
        onDuty(1, "1001");
        TransportActivity trip = startTrip();
        ArrivedPayVC pay = arrive(trip);
        assertEquals("广州市天河区体育西路", text(pay, R.id.lbStart));
        assertEquals("深圳市福田区华强北", text(pay, R.id.lbEnd));
        for (int id : new int[] {R.id.btnScan, R.id.btnShouChe, R.id.btnContinue}) {
            View button = pay.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // bottom is the top in the window plus the height: a top of 1100 and a height of 96
            // give 1196, which must not exceed the decor view's height.
            int bottom = at[1] + button.getHeight();
            // The height check also rejects a button that takes no space.
            assertTrue("below the window at " + bottom, button.getHeight() > 0
                    && bottom <= pay.getWindow().getDecorView().getHeight());
        }

        press(pay, R.id.btnScan);
        CaptureActivity scanner = next(pay, CaptureActivity.class);
        // With one passenger, btnScan opens the scanner straight away and passes that booking as
        // "order".
        assertEquals("1001", ((ClientOrderPushBean) scanner.getIntent().getSerializableExtra("order")).getBkId());

        press(pay, R.id.btnShouChe);
        assertTrue(pay.isFinishing());
        assertTrue(trip.isFinishing());
        launched.resume();
        waitFor("idle bar", () -> main.findViewById(R.id.ivShouChe).getVisibility() == View.INVISIBLE);
        assertEquals(1, calls("dri/stop"));
        // Flag 1 is read back from the server after the single dri/stop.
        assertEquals(1, callAsDriver("dri/getDriInfo").get("flag").getAsInt());
    }

    @Test
    public void severalPassengersPickWhomToScanAndContinueKeepsDriverOnDuty() {
        onDuty(2, "1001", "1002");
        TransportActivity trip = startTrip();
        assertEquals(2, trip.getOrderClients().size());
        ArrivedPayVC pay = arrive(trip);

        press(pay, R.id.btnScan);
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With two passengers, btnScan first asks which one to scan.
        assertEquals("请选择下单乘客", shadowOf(pick).getTitle().toString());
        assertEquals(2, pick.getListView().getCount());
        // Item 1 is the second passenger, so the scanner gets 刘先生's booking.
        shadowOf(pick).clickOnItem(1);
        CaptureActivity scanner = next(pay, CaptureActivity.class);
        assertEquals("刘先生", ((ClientOrderPushBean) scanner.getIntent().getSerializableExtra("order")).getClientName());

        press(pay, R.id.btnContinue);
        assertTrue(pay.isFinishing());
        assertTrue(trip.isFinishing());
        launched.resume();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivShouChe).getVisibility());
        assertEquals(0, calls("dri/stop"));
        assertEquals(0, callAsDriver("dri/getDriInfo").get("flag").getAsInt());
        // Both bookings were in the car at arrival, so none stay listed, while no dri/stop and
        // flag 0 show the driver is still on duty.
        assertEquals(0, rows());
    }

    /** Logs in, holds the bookings (the first inCar of them picked up) and goes on duty. */
    private void onDuty(int inCar, String... bkIds) {
        logIn(DRIVER);
        for (int i = 0; i < bkIds.length; i++) {
            // Each booking is held with dri/getBk first; only the first inCar of them then get
            // status 2, so onDuty(1, "1001", "1002") leaves 1001 in car and 1002 waiting.
            callAsDriver("dri/getBk", "bkId", bkIds[i]);
            if (i < inCar) {
                callAsDriver("dri/updateBkStatus", "bkId", bkIds[i], "status", "2");
            }
        }
        tap(main, R.id.ivChuChe);
        // Later row indexes are valid only once the list shows one row per booking.
        waitFor("the list", () -> rows() == bkIds.length);
    }

    private MainMapActivity openMap(int position) {
        ListView list = (ListView) main.findViewById(R.id.lv_messages);
        // The row's view is passed, and position serves as both position and id.
        list.performItemClick(row(position), position, position);
        launched.pause();
        MainMapActivity map = next(main, MainMapActivity.class);
        // Waiting for the info window ensures that the route and the bubble exist before the
        // callers read them.
        waitFor("the route", () -> map.getMapView().getMap().infoWindow != null);
        return map;
    }

    private TransportActivity startTrip() {
        press(main, R.id.ivStart);
        launched.pause();
        return next(main, TransportActivity.class);
    }

    private ArrivedPayVC arrive(TransportActivity trip) {
        press(trip, R.id.btn_goto_user);
        ArrivedPayVC pay = next(trip, ArrivedPayVC.class);
        // The expected count is one from the on-duty load plus one per passenger in the trip: two
        // passengers give 3.
        int reloads = 1 + trip.getOrderClients().size();
        waitFor("the reloads", () -> calls("dri/unComplete") == reloads);
        return pay;
    }

    /** With the given navigation app installed, picks it in the list and confirms. */
    private static Uri navigate(Activity screen, String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        // A package with only its name set is installed through the shadow package manager, so it
        // can show up in the app's list.
        shadowOf(app().getPackageManager()).installPackage(info);
        press(screen, R.id.iv_navi);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView names = dialog.getListView();
        // The assert requires the chooser to list only the app just installed.
        assertEquals(1, names.getCount());
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm click's work run before the started intent is read.
        idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(app, intent.getPackage());
        return intent.getData();
    }

    private static void assertRoute(BaiduMap map, double fromLat, double fromLng, double toLat, double toLng) {
        PolylineOptions line = null;
        // The loop keeps the last polyline, so after a redraw the newest route is checked; its
        // points 0 and 1 are the start and the end.
        for (OverlayOptions o : map.overlays) {
            line = o instanceof PolylineOptions ? (PolylineOptions) o : line;
        }
        assertTrue("no route", line != null);
        assertEquals(fromLat, line.getPoints().get(0).latitude, 1e-4);
        assertEquals(fromLng, line.getPoints().get(0).longitude, 1e-4);
        assertEquals(toLat, line.getPoints().get(1).latitude, 1e-4);
        assertEquals(toLng, line.getPoints().get(1).longitude, 1e-4);
    }

    private static MarkerOptions markerAt(BaiduMap map, double lat, double lng) {
        for (OverlayOptions o : map.overlays) {
            // Both coordinates must be within 1e-4 degrees; if no marker matches, the loop ends
            // and an AssertionError is thrown.
            if (o instanceof MarkerOptions && Math.abs(((MarkerOptions) o).getPosition().latitude - lat) < 1e-4
                    && Math.abs(((MarkerOptions) o).getPosition().longitude - lng) < 1e-4) {
                return (MarkerOptions) o;
            }
        }
        throw new AssertionError("no marker at " + lat + "," + lng);
    }

    private static String bubble(BaiduMap map) {
        // The bubble's text comes from lb_distance inside the view of the info window's bitmap
        // descriptor.
        View view = map.infoWindow.bitmapDescriptor.view;
        return ((TextView) view.findViewById(R.id.lb_distance)).getText().toString();
    }

    private static int kilometres(String bubble) {
        // Only the digits between 剩余 and 公里 are kept: "剩余6公里 已行驶00:05" gives "6" and then 6. Text
        // without that pattern, such as "6公里", comes back unchanged and parseInt throws.
        return Integer.parseInt(bubble.replaceAll("剩余(\\d+)公里.*", "$1"));
    }

    private static LatLng latLng(String text) {
        // "23.1250,113.2690" gives latitude 23.1250 and longitude 113.2690.
        String[] parts = text.split(",");
        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    private static void tapText(PopupWindow popup, String label) {
        // Only direct children of the popup's root are searched, so a nested label is not found.
        ViewGroup root = (ViewGroup) popup.getContentView();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                // performClick returns true only when a click listener is set, so the label must
                // handle clicks.
                assertTrue(child.performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }
}
