/*
 * Runs Robolectric tests of the app against a DriverServer on one fixed local port, resets the
 * app's process-wide state before each test, and then drives real activities through taps, pushes
 * and HTTP calls. The static block picks a free port once by starting a server on port 0 and
 * stopping it, and publishes that port as the server.host property. freshState then starts a
 * server on that port for each test, and stopServer closes it afterwards. Helpers start and move
 * between screens (startApp, logIn, next, openFromMain) and wait on the main looper while
 * background replies arrive (waitFor, settle). Others read what the app did (appLog, sent, alert,
 * popup, rows) or act as the server or another client (push, call, callAsDriver). startApp fills
 * the launched field and logIn fills main, and later helpers read both.
 */
package org.pelvavo.driver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.pelvavo.driver.activity.register.LoginMainActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.pelvavo.driver.activity.MainVC;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.RegisterService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.DriverServer;

/**
 * Runs the app as Android would (MyApp, then the launcher activity from the manifest) against the
 * server stand-in, started on a port of this machine that HttpUtil's setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * logIn always types PASSWORD, whatever mobile number it is given.
     */
    public static final String DRIVER = "13900000001";
    public static final String PASSWORD = "qwe123";

    /**
     * Chosen once per JVM: port 0 makes the system hand out a free port, which is read, released
     * and then bound again by every test's server.
     */
    static final int PORT;
    static {
        DriverServer first = DriverServer.start(0);
        PORT = first.port();
        first.stop();
        // Set in the static initializer, so the property exists before any test creates the
        // application.
        System.setProperty("server.host", "127.0.0.1:" + PORT);
    }

    /**
     * Static so that the static helpers can reach it; it is replaced at the start of each test and
     * stopped after it.
     */
    protected static DriverServer server;
    /**
     * Controller of the MainVC that startApp built; logIn, backInFront and openFromMain pause and
     * resume it to mimic the screen being covered and uncovered.
     */
    protected ActivityController<? extends Activity> launched;

    /**
     * Runs before each test, so the server is listening before the app sends its first request.
     */
    @Before
    public void freshState() throws Exception {
        server = DriverServer.start(PORT);
        // Clearing EventBus's default instance makes the next getDefault build a new bus, so
        // subscribers left by earlier tests' activities receive nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The logged-in user and the driver status are static fields; nulling them makes every
        // test start logged out.
        UserAction.currUserInfo = null;
        UserAction.driverStatusInfo = null;
        // The registration draft is a process-wide singleton; each test is a fresh app process.
        Field draft = RegisterService.class.getDeclaredField("_instance");
        draft.setAccessible(true);
        draft.set(null, null);
        // Android grants a target-22 app its permissions at install; Robolectric has to be told.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE);
        // A default fix with city and address; tests that need another fix, or none, call
        // setLocation again.
        setLocation("23.1291", "113.2644", "广州市", "广州市天河区体育西路");
        // Robolectric's player plays only clips it was told about: res/raw/alert lasts 0.2 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.alert),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * Stops the per-test server so that the next test can bind the same PORT.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Publishes a fix as system properties, with the address filling both the address and describe
     * keys; passing nulls removes all five keys.
     */
    protected static void setLocation(String lat, String lng, String city, String address) {
        setOrClear("location.latitude", lat);
        setOrClear("location.longitude", lng);
        setOrClear("location.city", city);
        setOrClear("location.address", address);
        setOrClear("location.describe", address);
    }

    /**
     * A null value clears the key instead, because System.setProperty rejects null values.
     */
    private static void setOrClear(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /**
     * Set by logIn or by a test through startApp, and reused by later logIn calls in the same
     * test, so one MainVC serves the whole test.
     */
    protected MainVC main;

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity the way the home screen does. */
    protected MainVC startApp() {
        // The intent comes from the manifest's launcher entry, so the activity gets the action and
        // category a home-screen launch carries; setup then creates, starts and resumes it.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        launched = Robolectric.buildActivity(MainVC.class, launch).setup();
        // Drains the tasks posted during setup before the caller inspects the screen.
        idle();
        return (MainVC) launched.get();
    }

    /** Runs the main looper until the condition holds: replies come from loopj's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten-second deadline; each round drains the main looper, checks the condition, then
        // sleeps 20 ms so background threads can post their replies.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the deadline, so a condition that turned true during the final
        // sleep still passes; otherwise the failure names what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static void idle() {
        // Runs every task that is due on the main looper now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        // Only the most recent toast is compared.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity started last by the given one, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once; null means nothing was started since the last take.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        // The screen is built from the very intent the app sent, so its extras reach the new
        // activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Replaces the whole text at once; no key events are sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so a tap on an inert
        // view fails the test; idle then runs what the click posted.
        assertTrue("not clickable", view.performClick());
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 出车 while logged out opens the login screen; the driver logs in and returns to MainVC. */
    protected void logIn(String mobile) {
        // Reuses a MainVC from an earlier logIn or startApp in the same test, so a second login
        // after a logout stays on the same screen.
        if (main == null) {
            main = startApp();
        }
        tap(main, R.id.ivChuChe);
        // The login screen covers MainVC, so MainVC is paused here and resumed only once the login
        // screen is finishing.
        launched.pause();
        LoginMainActivity login = next(main, LoginMainActivity.class);
        type(login, R.id.tf_mobile, mobile);
        type(login, R.id.tf_password, PASSWORD);
        tap(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
        launched.resume();
        // Login counts as done only when the driver status for this very mobile has arrived, not
        // just any status.
        waitFor("driver status", () -> UserAction.driverStatusInfo != null
                && mobile.equals(UserAction.driverStatusInfo.getMobile()));
    }

    /** MainVC resumes; its pending popups come one second later. */
    protected void backInFront() {
        // idleFor moves the looper clock forward by one second and runs everything due up to then.
        launched.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void goOnDuty() {
        // Inside logIn the first tap of ivChuChe opens the login screen; this second tap, now
        // logged in, puts the driver on duty, which shows as the location report in the app's log.
        logIn(DRIVER);
        tap(main, R.id.ivChuChe);
        waitFor("dri/repLoc", () -> appLog().contains("dri/repLoc.shtml"));
    }

    /**
     * Builds a new-order push as JSON. Destination, departure time and passenger mobile are fixed,
     * and the seat count goes as a string. The client id is 5 followed by the booking id without
     * its first character, so bkId 1001 gives clientId 5001.
     */
    protected static String order(String bkId, String name, String from, String fromX, String fromY, String to, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("op", "order");
        o.addProperty("bkId", bkId);
        o.addProperty("clientId", "5" + bkId.substring(1));
        o.addProperty("clientName", name);
        o.addProperty("goTime", "2025-06-01 08:30:00");
        o.addProperty("fromAddr", from);
        o.addProperty("fromX", fromX);
        o.addProperty("fromY", fromY);
        o.addProperty("toAddr", to);
        o.addProperty("toX", "22.5440");
        o.addProperty("toY", "114.0850");
        o.addProperty("mobile", "13800000001");
        o.addProperty("num", "" + num);
        return o.toString();
    }

    /** The push service delivers its custom message as a broadcast to the app. */
    protected static void push(String json) {
        // Sent as a broadcast limited to the app's package, carrying the JSON in the message
        // extra; idle then lets the receiver run before the caller checks.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(app().getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", json);
        app().sendBroadcast(intent);
        idle();
    }

    /** A call to the server stand-in with the logged-in driver's token, as another client of his would make. */
    protected static JsonObject callAsDriver(String action, String... params) {
        // Puts the token pair before the caller's key/value pairs, so two params give an array of
        // four: token, its value, then the two. Needs a logged-in user, since the token comes from
        // currUserInfo.
        String[] all = new String[params.length + 2];
        all[0] = "token";
        all[1] = UserAction.currUserInfo.getToken();
        System.arraycopy(params, 0, all, 2, params.length);
        return call(action, all);
    }

    /** The app's own log of its server calls (HttpService writes one line per reply). */
    protected static String appLog() {
        try {
            // A missing file means nothing has been logged yet and reads as an empty log; the file
            // is read again on each call.
            File file = new File(app().getFilesDir(), "driver_log.txt");
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), UTF_8) : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String logLine(String action) {
        // First line that mentions the action's .shtml path, or an empty string when none does, so
        // callers can use contains without a null check.
        for (String line : appLog().split("\n")) {
            if (line.contains("/" + action + ".shtml")) {
                return line;
            }
        }
        return "";
    }

    protected static int calls(String action) {
        // Counts occurrences by splitting on the path. The -1 limit keeps trailing empty parts, so
        // a log ending in the path still counts; two occurrences give three parts and a result of
        // 2.
        return appLog().split("/" + action + ".shtml", -1).length - 1;
    }

    protected int rows() {
        // Number of rows in MainVC's order list; needs main to be set.
        return ((ListView) main.findViewById(R.id.lv_messages)).getAdapter().getCount();
    }

    protected View row(int position) {
        ListView list = (ListView) main.findViewById(R.id.lv_messages);
        // Passing no convertView inflates a fresh row on each call, showing the adapter's current
        // data without touching the visible list.
        return list.getAdapter().getView(position, null, list);
    }

    protected String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    protected static PopupWindow popup() {
        // The latest popup the application showed; fails unless it is still showing.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue("no popup", popup != null && popup.isShowing());
        return popup;
    }

    protected static String popupText(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    protected static void clickIn(PopupWindow popup, int id) {
        // Unlike tap, the click's return value is not checked.
        popup.getContentView().findViewById(id).performClick();
        idle();
    }

    /** The showing QTAlertView-style dialog (dialog_qt_style), if any. */
    protected static Dialog alert() {
        // Walks the shown dialogs newest first and returns the first one still showing that has a
        // qt_msg view, so other kinds of dialog and dismissed alerts are skipped; null when none
        // matches.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow().findViewById(R.id.qt_msg) != null) {
                return dialog;
            }
        }
        return null;
    }

    protected static String alertText() {
        Dialog dialog = alert();
        // Gives null rather than an empty string when no such alert shows, so tests can assert
        // that none is up.
        return dialog == null ? null : ((TextView) dialog.getWindow().findViewById(R.id.qt_msg)).getText().toString();
    }

    protected static void tapOk() {
        // Needs an alert to be showing; presses its btn_ok and runs what the press posted.
        alert().getWindow().findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** A tap on the main screen that opens another screen over it: the main screen pauses. */
    protected <T extends Activity> T openFromMain(MainVC main, int id, Class<T> type) {
        // Taps, pauses MainVC as the covering screen would, then builds the screen the tap
        // started.
        tap(main, id);
        launched.pause();
        return next(main, type);
    }

    /** A tap where the user can tap: only on a clickable, enabled view. */
    protected static void press(Activity activity, int id) {
        View view = activity.findViewById(id);
        // tap alone checks only that a listener ran; this also requires the view to be clickable
        // and enabled.
        assertTrue("not clickable", view.isClickable() && view.isEnabled());
        tap(activity, id);
    }

    /** HttpService logs Start[url] and End[url] for every request it sends. */
    protected static boolean sent(String action) {
        // Looks through log entries under the tag Hello and matches only End entries ending in a
        // slash, the action and a closing bracket, so a request that has started but not ended
        // does not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Hello")) {
            if (item.msg.startsWith("End[") && item.msg.endsWith("/" + action + "]")) {
                return true;
            }
        }
        return false;
    }

    /** Long enough for a request to the local stand-in to have gone out and come back. */
    protected static void settle() {
        // A fixed half second of looping with no condition, used before asserting that something
        // did not happen; the last idle runs what arrived during the final sleep.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static <T extends Activity> T nextAfterReply(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued, so next can still take it once the
        // reply has started the screen.
        waitFor(type.getSimpleName() + " opened", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Taps the wheel item `steps` rows below the selected one, in the picker popup on screen. */
    protected static void pickOnWheel(int wheelId, int steps) {
        WheelView wheel = (WheelView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(wheelId);
        // Item height is taken as twice a 20 sp text size converted to pixels; at one pixel per sp
        // that is 40 px.
        float itemHeight = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, wheel.getResources().getDisplayMetrics());
        // The touch lands that many rows below the wheel's centre; with 40 px items, a 200 px high
        // wheel and steps 2, y is 100 + 80 = 180.
        float y = wheel.getHeight() / 2f + steps * itemHeight;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 80 ms apart and with no move between them, make a
        // tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lb_cancel).performClick(); // 完成
        idle();
    }

    /** In the image selector that the screen opened, taps the given row; its result goes back. */
    protected static void pickPhoto(Activity screen, int row) {
        // Takes the pending start-for-result from the screen and checks that it targets the image
        // selector.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        // The selector's list is found by searching its view tree rather than by id.
        ListView list = findList(selector.getWindow().getDecorView());
        // Clicks the row, passing the same number as position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // A single pick must finish the selector; otherwise there would be no result to return.
        assertTrue(selector.isFinishing());
        // Hands the selector's result code and data back to the screen as if it had returned, then
        // runs what the result handling posted.
        shadowOf(screen).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle();
    }

    protected static ListView findList(View view) {
        // Searches depth first with children in order, returning the first ListView found, or null
        // if the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A plain HTTP call to the stand-in, as another phone or the service itself would make it. */
    protected static JsonObject call(String action, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            // params are key/value pairs, so their count must be even; only values are
            // URL-encoded, so a, 1, b, "2 3" gives a=1&b=2+3.
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            // Builds the request URL from the /cjpc/ prefix and the .shtml suffix seen in the
            // app's own logged request paths.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/cjpc/" + action + ".shtml").openConnection();
            // setDoOutput makes the connection send a POST with a body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(UTF_8));
            }
            // The reply must be a JSON object; an HTTP error status makes getInputStream throw,
            // which becomes an AssertionError like any other IOException.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected int statusIcon(int position) {
        return iconOf(row(position));
    }

    protected static int iconOf(View row) {
        // The resource id the status drawable was created from, read through its shadow, so tests
        // can compare it with R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId();
    }

    protected void pullToRefresh() throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) main.findViewById(R.id.refreshLayout);
        // The pull gesture is replaced by calling SwipeRefreshLayout's private listener directly;
        // setRefreshing(true) first shows the spinner as a pull would, so tests can check that the
        // app stops it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
