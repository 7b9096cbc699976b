/*
 * Drives the account flows end to end through the app's activities under Robolectric: auto-login
 * at start, login, four-step registration, password reset, session expiry and logout, plus the
 * field checks on each form. Each test either starts from MainVC or builds a single screen
 * directly, then types and taps through its views. It checks toasts, which endpoints were sent,
 * UserAction's current user and driver status, and the saved login preferences. The server's state
 * is prepared or changed behind the app's back with call, and asynchronous replies are awaited
 * with waitFor and waitForToast rather than asserted at once.
 */
package org.pelvavo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.db.sqlite.Selector;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.pelvavo.driver.activity.ForgetPasswordOneActivity;
import org.pelvavo.driver.activity.ForgetPasswordTwoActivity;
import org.pelvavo.driver.activity.MainVC;
import org.pelvavo.driver.activity.register.LoginMainActivity;
import org.pelvavo.driver.activity.register.RegisterFourActivity;
import org.pelvavo.driver.activity.register.RegisterOneActivity;
import org.pelvavo.driver.activity.register.RegisterThreeActivity;
import org.pelvavo.driver.activity.register.RegisterTwoActivity;
import org.pelvavo.driver.activity.setting.ProfileMenuActivity;
import org.pelvavo.driver.activity.setting.RecommendUserActivity;
import org.pelvavo.driver.activity.setting.SystemSetActivity;
import org.pelvavo.driver.db.model.LoginHistoryDBModel;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.RegisterService;
import org.pelvavo.driver.util.UserLoginPreference;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, from MainVC on, against the server stand-in. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void j1_savedCredentialsLogInAtStartAndResumeDuty() {
        // The server already has this driver on duty and the credentials are saved with
        // auto-login, so the app must log in and fetch driver info unasked; flag 0 with ivStart
        // shown and lbStatus gone is the resumed state.
        MainVC main = startOnDuty(DRIVER);
        assertTrue(sent("usr/autologin.shtml"));
        assertTrue(sent("dri/getDriInfo.shtml"));
        assertEquals(DRIVER, UserAction.currUserInfo.getMobile());
        assertEquals(0, UserAction.driverStatusInfo.getFlag());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivStart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lbStatus).getVisibility());
    }

    @Test
    public void j3_logInFromTheMainScreen() throws Exception {
        MainVC main = startApp();
        LoginMainActivity login = openFromMain(main, R.id.iv_left, LoginMainActivity.class); // 我
        // Validation runs in order: empty mobile, then format (this number has ten digits), then
        // empty password.
        tap(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tf_mobile, "1390000001");
        tap(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tf_mobile, DRIVER);
        tap(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Let pending work finish before checking that none of the refused attempts reached
        // usr/login.
        settle();
        assertFalse(sent("usr/login.shtml"));

        type(login, R.id.tf_password, "qwe124");
        tap(login, R.id.btn_login);
        // A wrong password is refused by the server, so the toast arrives asynchronously and no
        // user is set.
        waitForToast("手机号或密码输入错误");
        assertNull(UserAction.currUserInfo);

        type(login, R.id.tf_password, PASSWORD);
        tap(login, R.id.btn_login);
        // Success closes the login screen once the reply is handled.
        waitFor("login screen closed", login::isFinishing);
        assertEquals("张师傅", UserAction.currUserInfo.getDriver_name());
        // A first login is stored in the local database with isFirstLogin 1, and both credentials
        // plus auto-login are saved, the same state startOnDuty writes directly.
        LoginHistoryDBModel history = MyApp.defaultDBUtil(app()).findFirst(Selector.from(LoginHistoryDBModel.class));
        assertEquals(1, history.getIsFirstLogin());
        assertEquals(DRIVER, UserLoginPreference.instance(app()).loadLoginInfo().get(0));
        assertEquals(PASSWORD, UserLoginPreference.instance(app()).loadLoginInfo().get(1));
        assertTrue(prefs().getBoolean("autologin", false));
        // Driver status arrives later than the user, so it is awaited.
        waitFor("driver status loaded", () -> UserAction.driverStatusInfo != null);
    }

    @Test
    public void j4_registerInFourStepsThenLogInUnverified() throws Exception {
        String mobile = "13900000009";
        MainVC main = startApp();
        // With nobody logged in, the 出车 button also leads to the login screen.
        LoginMainActivity login = openFromMain(main, R.id.ivChuChe, LoginMainActivity.class); // 出车
        tap(login, R.id.tv_register);
        RegisterOneActivity one = next(login, RegisterOneActivity.class);
        type(one, R.id.tf_mobile, mobile);
        tap(one, R.id.btn_resend);
        waitForToast("发送成功!");
        // The countdown starts at 60; ten seconds of main-looper time bring it to 50 while resend
        // stays disabled.
        idle();
        assertEquals("60秒后重发", text(one, R.id.lb_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50秒后重发", text(one, R.id.lb_count));
        assertFalse(one.findViewById(R.id.btn_resend).isEnabled());

        type(one, R.id.tf_sms_code, server.smsCode(mobile));
        press(one, R.id.btn_next);
        // A valid code alone is not enough; next is refused until the agreement label is tapped.
        assertEquals("请阅读并同意注册协议", ShadowToast.getTextOfLatestToast());
        tap(one, R.id.lb_agree);
        press(one, R.id.btn_next);
        // The code is checked by the server, so the next screen opens only after its reply.
        RegisterTwoActivity two = nextAfterReply(one, RegisterTwoActivity.class);

        type(two, R.id.tf_password, "abc123");
        type(two, R.id.tf_password_c, "abc123");
        tap(two, R.id.btn_next);
        RegisterThreeActivity three = next(two, RegisterThreeActivity.class);

        type(three, R.id.tf_name, "孙师傅");
        // The same wheel id serves both pickers with different lists: index 2 gives 广州 for the
        // area and 沪 for the plate prefix.
        tap(three, R.id.tf_area);
        pickOnWheel(R.id.pvProvice, 2); // 北京 上海 [广州]
        assertEquals("广州", text(three, R.id.tf_area));
        tap(three, R.id.iv_car_number_bg);
        pickOnWheel(R.id.pvProvice, 2); // 京 津 [沪]
        pickOnWheel(R.id.pvAlpha, 1); // A [B]
        assertEquals("沪B", text(three, R.id.lb_car_number_prefix));
        type(three, R.id.tf_car_number, "12345");
        tap(three, R.id.btn_next);
        RegisterFourActivity four = next(three, RegisterFourActivity.class);

        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        int[] slots = {R.id.iv_jia_shi_zheng, R.id.iv_xin_che_zheng, R.id.iv_shen_feng_zheng, R.id.iv_jiao_qiang_xian};
        for (int i = 0; i < slots.length; i++) {
            // Four distinct PNGs, 40 to 43 pixels wide, are written to DCIM so each document slot
            // gets its own image, chosen by index.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dcim, "doc" + i + ".png"));
        }
        for (int i = 0; i < slots.length; i++) {
            tap(four, slots[i]);
            pickPhoto(four, i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the user's next tap
        }
        tap(four, R.id.btn_next);
        waitForToast("注册成功");
        // Submitting registration closes all four step screens, leaving the login screen open for
        // the new account.
        for (Activity step : new Activity[] {one, two, three, four}) {
            assertTrue(step.isFinishing());
        }

        // The new account logs in without verification; its plate is the picked prefix joined to
        // the typed digits, 沪B + 12345.
        type(login, R.id.tf_mobile, mobile);
        type(login, R.id.tf_password, "abc123");
        tap(login, R.id.btn_login);
        waitFor("new driver logged in", () -> UserAction.currUserInfo != null);
        assertEquals("孙师傅", UserAction.currUserInfo.getDriver_name());
        assertEquals("广州", UserAction.currUserInfo.getArea());
        assertEquals("沪B12345", UserAction.currUserInfo.getCar_no());
        launched.resume(); // back on the main screen
        waitFor("driver status loaded", () -> UserAction.driverStatusInfo != null);
        // Going on duty is refused while the uploaded documents are unverified.
        tap(main, R.id.ivChuChe);
        assertEquals("验证资料未通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j5_forgotPasswordSetsANewOne() {
        MainVC main = startApp();
        LoginMainActivity login = openFromMain(main, R.id.iv_left, LoginMainActivity.class);
        tap(login, R.id.tv_forget_password);
        ForgetPasswordOneActivity one = next(login, ForgetPasswordOneActivity.class);
        // Next stays unclickable until the form is filled.
        assertFalse(one.findViewById(R.id.btn_next).isClickable());
        type(one, R.id.tf_mobile, DRIVER);
        tap(one, R.id.btn_resend);
        waitForToast("验证码发送成功");
        type(one, R.id.tf_sms_code, server.smsCode(DRIVER));
        press(one, R.id.btn_next);
        // The reset code is checked by the server before the second screen opens.
        ForgetPasswordTwoActivity two = nextAfterReply(one, ForgetPasswordTwoActivity.class);
        type(two, R.id.tf_password, "new456");
        type(two, R.id.tf_password_c, "new456");
        press(two, R.id.btn_next);
        waitForToast("密码更新成功");
        // Both reset screens close after the update, returning to the login screen.
        assertTrue(one.isFinishing());
        assertTrue(two.isFinishing());

        // The old password must now fail and the new one succeed.
        type(login, R.id.tf_mobile, DRIVER);
        type(login, R.id.tf_password, PASSWORD);
        tap(login, R.id.btn_login);
        waitForToast("手机号或密码输入错误");
        type(login, R.id.tf_password, "new456");
        tap(login, R.id.btn_login);
        waitFor("logged in with the new password", () -> UserAction.currUserInfo != null);
    }

    @Test
    public void j16_expiredSessionLogsOut() {
        MainVC main = startOnDuty(DRIVER);
        ProfileMenuActivity profile = openFromMain(main, R.id.iv_left, ProfileMenuActivity.class);
        tap(profile, R.id.btn_05); // 推荐
        RecommendUserActivity recommend = next(profile, RecommendUserActivity.class);
        // A second server login for the same driver invalidates the app's session, so the app's
        // next request must come back expired.
        call("usr/login", "usrName", DRIVER, "pwd", PASSWORD, "type", "1"); // logged in elsewhere
        type(recommend, R.id.tf_mobile, "13800000009");
        // The recommend request is the one that meets the expired session; the app must clear the
        // user, close the profile screen, send dri/stop and return the main screen to idle with an
        // empty message list.
        tap(recommend, R.id.btn_confirm);
        waitForToast("登录已过期,请重新登录");
        assertTrue(profile.isFinishing());
        assertNull(UserAction.currUserInfo);
        waitFor("dri/stop sent", () -> sent("dri/stop.shtml"));
        assertIdle(main);
        assertEquals(0, main.getmLvMessages().getCount());
    }

    @Test
    public void j17_logOutFromSystemSettings() {
        MainVC main = startOnDuty(DRIVER);
        ProfileMenuActivity profile = openFromMain(main, R.id.iv_left, ProfileMenuActivity.class);
        tap(profile, R.id.btn_04);
        SystemSetActivity settings = next(profile, SystemSetActivity.class);
        assertEquals("系统设置", text(settings, R.id.lb_nav_title));
        tap(settings, R.id.btn_logout);
        // Logout closes both settings screens, clears the user and turns auto-login off, but keeps
        // the saved mobile and password.
        assertTrue(settings.isFinishing());
        assertTrue(profile.isFinishing());
        assertNull(UserAction.currUserInfo);
        assertFalse(prefs().getBoolean("autologin", true));
        assertIdle(main);
        waitFor("dri/stop answered", () -> sent("dri/stop.shtml"));
        // Asked directly after logout, the server reports flag 1, where j1 expects 0 while on
        // duty, so logout took the driver off duty.
        String token = call("usr/login", "usrName", DRIVER, "pwd", PASSWORD, "type", "1").get("token").getAsString();
        assertEquals(1, call("dri/getDriInfo", "token", token).get("flag").getAsInt());

        ShadowLog.clear();
        MainVC again = startApp();
        settle();
        // With auto-login off, the second start must stay logged out, yet the login form is
        // prefilled from the saved credentials.
        assertFalse(sent("usr/autologin.shtml"));
        assertNull(UserAction.currUserInfo);
        LoginMainActivity login = openFromMain(again, R.id.ivChuChe, LoginMainActivity.class);
        assertEquals(DRIVER, text(login, R.id.tf_mobile));
        assertEquals(PASSWORD, text(login, R.id.tf_password));
    }

    @Test
    public void mobileAndPasswordRules() {
        MainVC main = startApp();
        LoginMainActivity login = openFromMain(main, R.id.iv_right, LoginMainActivity.class); // 设置
        // Both are eleven digits, so only the prefix rule can reject them: a leading 2 and a
        // leading 12 are refused.
        for (String bad : new String[] {"23900000001", "12900000001"}) {
            type(login, R.id.tf_mobile, bad);
            type(login, R.id.tf_password, PASSWORD);
            tap(login, R.id.btn_login);
            // The bad number is the assertion message, so a failure names the input.
            assertEquals(bad, "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertFalse(sent("usr/login.shtml"));

        ForgetPasswordTwoActivity reset = Robolectric.buildActivity(ForgetPasswordTwoActivity.class).setup().get();
        // Next is clickable only when both entries match and are long enough: five characters
        // fail, a mismatch fails, six and sixteen pass.
        String[][] pairs = {{"12345", "12345"}, {"123456", "123457"}, {"123456", "123456"},
            {"1234567890abcdef", "1234567890abcdef"}};
        boolean[] accepted = {false, false, true, true};
        for (int i = 0; i < pairs.length; i++) {
            type(reset, R.id.tf_password, pairs[i][0]);
            type(reset, R.id.tf_password_c, pairs[i][1]);
            assertEquals(pairs[i][0], accepted[i], reset.findViewById(R.id.btn_next).isClickable());
        }
    }

    @Test
    public void smsCodesAreIssuedForValidMobilesAndChecked() {
        RegisterOneActivity one = Robolectric.buildActivity(RegisterOneActivity.class).setup().get();
        type(one, R.id.tf_mobile, "1390000009");
        tap(one, R.id.btn_resend);
        // This screen words the format error differently from the login screen, and no code may be
        // issued for the number.
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.smsCode("1390000009"));

        String mobile = "13900000009";
        type(one, R.id.tf_mobile, mobile);
        tap(one, R.id.btn_resend);
        waitForToast("发送成功!");
        String code = server.smsCode(mobile);
        // Only the sixth character is changed, to 1 if it was 0 and to 0 otherwise, so the typed
        // code always differs; 482910 would become 482911.
        type(one, R.id.tf_sms_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(one, R.id.lb_agree);
        press(one, R.id.btn_next);
        waitForToast("验证码无效");
        // A wrong code must not open the next step.
        assertNull(shadowOf(one).getNextStartedActivity());

        ForgetPasswordOneActivity forgot = Robolectric.buildActivity(ForgetPasswordOneActivity.class).setup().get();
        type(forgot, R.id.tf_mobile, mobile);
        tap(forgot, R.id.btn_resend);
        // This number has a code but no account, so password reset refuses it and leaves resend
        // enabled, meaning no countdown started.
        waitForToast("该手机号未注册");
        assertTrue(forgot.findViewById(R.id.btn_resend).isEnabled());
    }

    @Test
    public void registrationStepsRefuseUntilTheirFieldsPass() {
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class).setup().get();
        // Each pair fails only the next rule in order: empty password, length below 6, empty
        // confirmation, mismatch.
        String[][] passwords = {{"", ""}, {"12345", ""}, {"123456", ""}, {"123456", "654321"}};
        String[] twoToasts = {"请输入密码", "请输入6-16位密码", "请输入确认密码", "两次密码不一致"};
        for (int i = 0; i < passwords.length; i++) {
            type(two, R.id.tf_password, passwords[i][0]);
            type(two, R.id.tf_password_c, passwords[i][1]);
            tap(two, R.id.btn_next);
            assertEquals(twoToasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(two).getNextStartedActivity());

        RegisterThreeActivity three = Robolectric.buildActivity(RegisterThreeActivity.class).setup().get();
        // Step three checks name, area and plate in that order; a four-character plate is refused
        // where j4's five are accepted.
        tap(three, R.id.btn_next);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(three, R.id.tf_name, "孙师傅");
        tap(three, R.id.btn_next);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        tap(three, R.id.tf_area);
        pickOnWheel(R.id.pvProvice, 0);
        tap(three, R.id.btn_next);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(three, R.id.tf_car_number, "1234");
        tap(three, R.id.btn_next);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(three).getNextStartedActivity());

        RegisterFourActivity four = Robolectric.buildActivity(RegisterFourActivity.class).setup().get();
        // Step four first requires the driving licence image.
        tap(four, R.id.btn_next);
        assertEquals("请选择驾驶证图片", ShadowToast.getTextOfLatestToast());
    }

    /** A driver left on duty by his last run (flag 0 on the server), credentials saved with auto-login. */
    private MainVC startOnDuty(String mobile) {
        // The login and dri/find go straight to the server, putting the driver on duty at a
        // location before the app starts.
        String token = call("usr/login", "usrName", mobile, "pwd", PASSWORD, "type", "1").get("token").getAsString();
        assertTrue(call("dri/find", "token", token, "x", "23.1291", "y", "113.2644").get("success").getAsBoolean());
        UserLoginPreference prefs = UserLoginPreference.instance(app());
        prefs.saveLoginInfo(mobile, PASSWORD);
        prefs.saveAutoLoginInfo(true);
        MainVC main = startApp();
        // Wait until the app has resumed duty and begun reporting its location, so callers start
        // from a settled on-duty state.
        waitFor("back on duty", () -> main.findViewById(R.id.ivShouChe).getVisibility() == View.VISIBLE);
        waitFor("dri/repLoc", () -> appLog().contains("dri/repLoc.shtml"));
        return main;
    }

    /**
     * Idle means the same bottom bar as a fresh start in AppStartTest.
     */
    private static void assertIdle(MainVC main) {
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivShouChe).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivStart).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lbStatus).getVisibility());
    }

    private static android.content.SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE and the name matches UserLoginPreference's file, so its keys can
        // be read directly here.
        return app().getSharedPreferences(UserLoginPreference.class.getName(), 0);
    }

}
