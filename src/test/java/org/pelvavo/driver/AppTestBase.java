package org.pelvavo.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
    public static final String DRIVER = "13900000001";
    public static final String PASSWORD = "qwe123";

    static final int PORT;
    static {
        DriverServer first = DriverServer.start(0);
        PORT = first.port();
        first.stop();
        System.setProperty("server.host", "127.0.0.1:" + PORT);
    }

    protected static DriverServer server;
    protected ActivityController<? extends Activity> launched;

    @Before
    public void freshState() throws Exception {
        server = DriverServer.start(PORT);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        UserAction.currUserInfo = null;
        UserAction.driverStatusInfo = null;
        setLocation("23.1291", "113.2644", "广州市", "广州市天河区体育西路");
        // Robolectric's player plays only clips it was told about: res/raw/alert lasts 0.2 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.alert),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void setLocation(String lat, String lng, String city, String address) {
        setOrClear("location.latitude", lat);
        setOrClear("location.longitude", lng);
        setOrClear("location.city", city);
        setOrClear("location.address", address);
        setOrClear("location.describe", address);
    }

    private static void setOrClear(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity the way the home screen does. */
    protected MainVC startApp() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        launched = Robolectric.buildActivity(MainVC.class, launch).setup();
        idle();
        return (MainVC) launched.get();
    }

    /** Runs the main looper until the condition holds: replies come from loopj's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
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
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity started last by the given one, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not clickable", view.performClick());
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
