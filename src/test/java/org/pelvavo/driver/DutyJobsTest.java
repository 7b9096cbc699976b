/*
 * Tests MainVC's duty cycle and the push handling behind it: going on and off duty, new-order and
 * cancel pushes with the app in front and in the background, grabbing a booking, the order list
 * and a forced re-login. Each test starts from AppTestBase's fresh state and logs in through the
 * app. It then sets server state with callAsDriver and sends pushes with push. The outcome is read
 * from the screen, the app's request log, toasts, alerts, notifications and stored database rows.
 * Recorder, registered on EventBus, captures the events that push handling posts, in the order
 * they arrive.
 */
package org.pelvavo.driver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.pelvavo.driver.activity.MainVC;
import org.pelvavo.driver.activity.register.LoginMainActivity;
import org.pelvavo.driver.activity.setting.SystemSetActivity;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.db.model.RemotePushDbModel;
import org.pelvavo.driver.db.model.SystemNotifyDbModel;
import org.pelvavo.driver.event.CancelOrderEvent;
import org.pelvavo.driver.event.ClientOrderReceivedEvent;
import org.pelvavo.driver.event.ReloginEvent;
import org.pelvavo.driver.event.SystemNotifyEvent;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.util.UserLoginPreference;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On and off duty, the pushes, grabbing, the order list, re-login. */
public class DutyJobsTest extends AppTestBase {
    /**
     * Alert text expected when the driver goes on duty without a location fix.
     */
    private static final String NO_FIX = "无法定位,请检查权限设置后重新打开程序";
    /**
     * New-order pushes built once; they differ in booking, pickup point and passenger count, which
     * the popup checks read back.
     */
    private static final String ORDER_1001 = order("1001", "陈小姐", "广州市天河区体育西路", "23.1380", "113.3260", "深圳市福田区华强北", 1);
    private static final String ORDER_1002 = order("1002", "刘先生", "广州市越秀区北京路", "23.1250", "113.2690", "深圳市南山区科技园", 2);

    @Test
    public void j6_verifiedDriverGoesOnDutyReportsHisFixAndListsHisOrders() throws Exception {
        logIn(DRIVER);
        // Giving booking 1001 to the driver through his token before he goes on duty means the
        // list loaded on duty should hold one row.
        callAsDriver("dri/getBk", "bkId", "1001");
        tap(main, R.id.ivChuChe);
        // On duty, the off-duty and start controls appear, the idle status label hides and the
        // on-duty animation runs.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivShouChe).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivStart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lbStatus).getVisibility());
        assertTrue(((AnimationDrawable) main.findViewById(R.id.ivChuChe).getBackground()).isRunning());
        waitFor("dri/repLoc", () -> appLog().contains("dri/repLoc.shtml"));
        // Both the search and the location report must carry the fix set in freshState as x and y.
        for (String action : new String[] {"dri/find", "dri/repLoc"}) {
            String line = logLine(action);
            assertTrue(line, line.contains("x=23.1291") && line.contains("y=113.2644"));
        }
        // The server reports flag 0 for the driver once he is on duty; the off-duty test expects
        // 1.
        assertEquals(0, callAsDriver("dri/getDriInfo").get("flag").getAsInt());
        waitFor("the list", () -> rows() == 1);
        assertEquals("陈小姐", rowText(0, R.id.lb_customer_name));
    }

    @Test
    public void j6_fixWithoutCitySaysLocationFailed() {
        logIn(DRIVER);
        // Clears every location key, so the app has no fix at all.
        setLocation(null, null, null, null);
        tap(main, R.id.ivChuChe);
        waitFor("the alert", () -> NO_FIX.equals(alertText()));
        // No search may go out without a fix.
        assertFalse(appLog().contains("dri/find"));
    }

    @Test
    public void chuCheRefusesStatus0And2() {
        // Two accounts that the app must refuse to put on duty, each with its own toast; logOut
        // between them sends the second tap back to the login screen.
        logIn("13900000002");
        tap(main, R.id.ivChuChe);
        assertEquals("验证资料未通过", ShadowToast.getTextOfLatestToast());
        logOut();
        logIn("13900000003");
        tap(main, R.id.ivChuChe);
        assertEquals("此账号已被冻结", ShadowToast.getTextOfLatestToast());
        // After a refusal the off-duty control stays hidden and no search goes out.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivShouChe).getVisibility());
        assertFalse(appLog().contains("dri/find"));
    }

    @Test
    public void j7_shouCheRefusedWithOrdersListedElseGoesOffDuty() throws Exception {
        logIn("13900000004"); // left on duty, holding booking 1004
        waitFor("the list", () -> rows() == 1);
        tap(main, R.id.ivShouChe);
        // Going off duty is refused while the list holds a booking.
        assertEquals("当前还有未完成的订单,不可以收车", alertText());
        tapOk();
        // Moving the booking to status 3 on the server and refreshing empties the list; two
        // unComplete calls are the load after login and the refresh.
        callAsDriver("dri/updateBkStatus", "bkId", "1004", "status", "3");
        pullToRefresh();
        waitFor("the empty list", () -> calls("dri/unComplete") == 2 && rows() == 0);
        tap(main, R.id.ivShouChe);
        // Off duty, the idle bar shows again and the server flag turns to 1.
        waitFor("idle bar", () -> main.findViewById(R.id.ivShouChe).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lbStatus).getVisibility());
        assertEquals(1, callAsDriver("dri/getDriInfo").get("flag").getAsInt());
    }

    @Test
    public void j8_newOrderPushOpensPopupInFrontAndNotifiesInBackground() throws Exception {
        goOnDuty();
        // In front, a new-order push opens the popup and starts the alert sound; the popup shows
        // pickup and destination, passenger count and distance.
        push(ORDER_1001);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        assertTrue(alertSound().isPlaying());
        assertEquals("广州市天河区体育西路", popupText(popup, R.id.lb_my_position));
        assertEquals("深圳市福田区华强北", popupText(popup, R.id.lb_user_position));
        assertEquals("此单乘客数:1人", popupText(popup, R.id.lb_client_count));
        assertEquals("距离约6.4公里", popupText(popup, R.id.lb_tips_title));
        clickIn(popup, R.id.ivCancel);

        // While paused, the next push raises a notification and leaves the popup closed; back in
        // front, the pending popup opens for booking 1002 in the same PopupWindow instance.
        launched.pause();
        push(ORDER_1002);
        Notification note = notification();
        assertEquals("收到下单信息", note.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(popup.isShowing());
        backInFront();
        assertTrue(popup.isShowing());
        assertEquals("广州市越秀区北京路", popupText(popup, R.id.lb_my_position));
        assertEquals("距离约655米", popupText(popup, R.id.lb_tips_title));
    }

    @Test
    public void j9_grabFreeBookingListsItTakenOneShowsItsDriver() {
        goOnDuty();
        push(ORDER_1001);
        PopupWindow popup = popup();
        // Grabbing a free booking succeeds, closes the popup and lists the booking.
        clickIn(popup, R.id.btn_accept);
        waitForToast("抢单成功!");
        assertFalse(popup.isShowing());
        waitFor("the grabbed booking", () -> rows() == 1 && "陈小姐".equals(rowText(0, R.id.lb_customer_name)));

        // The server reports booking 1004 as taken by another driver, so the reused popup switches
        // to its failed style, naming that driver and making accept unclickable.
        push(order("1004", "周先生", "广州南站", "22.9890", "113.2690", "深圳北站", 3));
        assertTrue(popup.isShowing());
        clickIn(popup, R.id.btn_accept);
        waitFor("failed style", () -> "李师傅".equals(popupText(popup, R.id.fail_driver_name)));
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.fail_title).getVisibility());
        assertFalse(popup.getContentView().findViewById(R.id.btn_accept).isClickable());
        clickIn(popup, R.id.ivCancel);
        assertFalse(popup.isShowing());
    }

    @Test
    public void grabOfUnknownBookingClosesPopupWithServersMessage() {
        goOnDuty();
        // Booking 9999 is unknown to the server; its message comes as an alert and the popup
        // closes.
        push(order("9999", "孙女士", "广州东站", "23.1500", "113.3250", "深圳北站", 1));
        PopupWindow popup = popup();
        clickIn(popup, R.id.btn_accept);
        waitFor("the alert", () -> "订单不存在".equals(alertText()));
        assertFalse(popup.isShowing());
    }

    @Test
    public void j10_cancelPushOfListedBookingAlertsAndOkReloads() throws Exception {
        logIn(DRIVER);
        // A cancel push for a listed booking alerts with the passenger's name; OK reloads the
        // list, seen as a second unComplete call.
        callAsDriver("dri/getBk", "bkId", "1001");
        tap(main, R.id.ivChuChe);
        waitFor("the list", () -> rows() == 1);
        push(cancel("1001", "陈小姐"));
        assertEquals("用户[陈小姐]取消了订单", alertText());
        tapOk();
        waitFor("reload", () -> calls("dri/unComplete") == 2);

        // With MainVC in the background the cancel becomes a notification instead.
        launched.pause();
        push(cancel("1002", "刘先生"));
        assertEquals("乘客[刘先生]已取消下单", notification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void cancelOfUnknownBookingAlertsOnceOnReturnAndNeverPopsUpAsOrder() {
        logIn(DRIVER);
        // Booking 9999 was never pushed as an order; its cancel while paused must give one alert
        // on return and no popup, and a second return must show nothing.
        launched.pause();
        push(cancel("9999", "孙女士"));
        backInFront();
        assertNull(shadowOf(app()).getLatestPopupWindow());
        assertEquals("用户[孙女士]取消了订单", alertText());
        tapOk();
        launched.pause();
        backInFront();
        assertNull(alertText());
    }

    @Test
    public void j11_rowsShowBookingsRefreshReloadsCallDials() throws Exception {
        logIn(DRIVER);
        callAsDriver("dri/getBk", "bkId", "1001");
        // Three bookings are set up, the second moved to status 2, so the first two rows carry
        // different status icons.
        callAsDriver("dri/getBk", "bkId", "1002");
        callAsDriver("dri/updateBkStatus", "bkId", "1002", "status", "2");
        tap(main, R.id.ivChuChe);
        waitFor("the list", () -> rows() == 2);
        assertEquals("陈小姐", rowText(0, R.id.lb_customer_name));
        assertEquals("广州市天河区体育西路", rowText(0, R.id.lb_now_address));
        assertEquals("深圳市福田区华强北", rowText(0, R.id.lb_goto_address));
        // The row's time leaves out the year and the seconds of goTime.
        assertEquals("06-01 08:30", rowText(0, R.id.lb_order_time));
        assertEquals("2", rowText(1, R.id.lbClientCount));
        assertEquals(R.mipmap.icon_wj, statusIcon(0));
        assertEquals(R.mipmap.icon_jd, statusIcon(1));

        // A booking added after the load appears only after a refresh, which also stops the
        // spinner.
        callAsDriver("dri/getBk", "bkId", "1003");
        pullToRefresh();
        waitFor("the refreshed list", () -> rows() == 3);
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.refreshLayout)).isRefreshing());

        // The call button starts a dial intent for the row's passenger number.
        assertTrue(row(0).findViewById(R.id.ivCall).performClick());
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void aRefreshLoggedOutOrThatFailsStopsTheSpinner() throws Exception {
        main = startApp();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refreshLayout);
        // Logged out, a refresh must still stop the spinner.
        pullToRefresh();
        assertFalse(refresh.isRefreshing());
        goOnDuty();
        // With the server down the refresh fails with a toast and still stops the spinner.
        server.stop();
        pullToRefresh();
        waitForToast("操作失败");
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void j15_reloginPushShowsMessageClearsUserAndAutoLogin() {
        goOnDuty();
        // A relogin push shows its message in an alert that cannot be cancelled, clears the user,
        // turns off auto-login in the UserLoginPreference preferences and puts MainVC back to its
        // off-duty look.
        push("{\"op\":\"relogin\",\"msg\":\"您的账号已在其他设备登录\"}");
        assertEquals("您的账号已在其他设备登录", alertText());
        assertFalse(shadowOf(alert()).isCancelable());
        assertNull(UserAction.currUserInfo);
        assertFalse(app().getSharedPreferences(UserLoginPreference.class.getName(), Context.MODE_PRIVATE)
                .getBoolean("autologin", true));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivShouChe).getVisibility());
        tapOk();
        assertNull(alert());
    }

    @Test
    public void pushKindsStoreTheirRowsThenPostTheirEvents() throws Exception {
        logIn(DRIVER);
        // Registered on the bus that freshState reset, so only this test's events reach it.
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        launched.pause(); // in the background MainVC leaves the rows as stored
        // Opens the app's database to read what each push stored.
        DbUtils db = MyApp.defaultDBUtil(app());
        Selector row1001 = Selector.from(RemotePushDbModel.class).where("bkId", "=", "1001");

        push(ORDER_1001);
        RemotePushDbModel row = db.findFirst(row1001);
        assertEquals("1", row.getClientId()); // the driver's id, not the passenger's
        assertEquals(0, row.getHasRead());
        assertEquals(0, row.getHasCanceled());
        // A cancel marks the stored order row both canceled and read.
        push(cancel("1001", "陈小姐"));
        row = db.findFirst(row1001);
        assertEquals(1, row.getHasCanceled());
        assertEquals(1, row.getHasRead());
        push("{\"op\":\"notify\",\"msg\":\"系统维护通知\"}");
        SystemNotifyDbModel notice = db.findFirst(Selector.from(SystemNotifyDbModel.class));
        assertEquals("系统维护通知", notice.getMsg());
        assertFalse(notice.isRead());
        push("{\"op\":\"relogin\",\"msg\":\"请重新登录\"}");

        // Four pushes give four events, in the order sent.
        assertEquals(4, recorder.events.size());
        assertTrue(recorder.events.get(0) instanceof ClientOrderReceivedEvent);
        assertEquals("陈小姐", ((CancelOrderEvent) recorder.events.get(1)).getCliName());
        assertTrue(recorder.events.get(2) instanceof SystemNotifyEvent);
        assertEquals("请重新登录", ((ReloginEvent) recorder.events.get(3)).getMsg());
    }

    /** Records the push events in the order they arrive. */
    public static class Recorder {
        /**
         * Filled in posting order; the test reads it by index after the pushes.
         */
        final List<Object> events = new ArrayList<Object>();

        /**
         * One onEvent per push event type; EventBus picks the method by its parameter type, and
         * each method only appends.
         */
        public void onEvent(ClientOrderReceivedEvent e) {
            events.add(e);
        }

        public void onEvent(CancelOrderEvent e) {
            events.add(e);
        }

        public void onEvent(SystemNotifyEvent e) {
            events.add(e);
        }

        public void onEvent(ReloginEvent e) {
            events.add(e);
        }
    }

    private void logOut() {
        // Logs out from the settings screen, built directly rather than reached through the menus,
        // and waits for the dri/stop request.
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        tap(set, R.id.btn_logout);
        waitFor("off duty", () -> calls("dri/stop") > 0);
    }

    private static String cancel(String bkId, String name) {
        // Builds a cancel push by string concatenation; booking id and name go in without
        // escaping.
        return "{\"op\":\"cancel\",\"bkId\":\"" + bkId + "\",\"clientName\":\"" + name + "\"}";
    }

    private MediaPlayer alertSound() throws Exception {
        // mediaPlayer is a private field of BaseActivity, read from MainVC by reflection.
        Field player = BaseActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(main);
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The order and cancel tests both expect their notice under id 1; fails if none was
        // posted.
        Notification note = shadowOf(manager).getNotification(1);
        assertTrue("no notification", note != null);
        return note;
    }
}
