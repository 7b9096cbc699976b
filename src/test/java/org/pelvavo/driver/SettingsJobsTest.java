/*
 * Tests the screens reached from MainVC's side buttons: the banners, the personal centre menu and
 * each screen it opens, profile upload and its checks, driver settings, recommending users, system
 * notices, help, contact and the mobile-change forms. Most tests log in as DRIVER and get there
 * through profile and open, which tap through ProfileMenuActivity, while a few build a screen
 * directly. Choices are made through the app's own dialogs and wheels with pickInDialog and
 * pickOnWheel, and photos through the image selector with photos and pickPhoto. Results are
 * checked on screen and by asking the server for the stored driver record.
 */
package org.pelvavo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.lanronix.gguilib.GGCellView;
import org.pelvavo.driver.activity.driver_set.DriverSetVC;
import org.pelvavo.driver.activity.setting.ContactUsActivity;
import org.pelvavo.driver.activity.setting.FeedbackActivity;
import org.pelvavo.driver.activity.setting.HelpActivity;
import org.pelvavo.driver.activity.setting.MessageListActivity;
import org.pelvavo.driver.activity.setting.ModifyMobileOneActivity;
import org.pelvavo.driver.activity.setting.ModifyMobileTwoActivity;
import org.pelvavo.driver.activity.setting.ModifyPasswordActivity;
import org.pelvavo.driver.activity.setting.ProfileMenuActivity;
import org.pelvavo.driver.activity.setting.RecommendUserActivity;
import org.pelvavo.driver.activity.setting.SystemSetActivity;
import org.pelvavo.driver.activity.setting.UploadProfileActivity;
import org.pelvavo.driver.activity.setting.UserGuideActivity;
import org.pelvavo.driver.db.model.SystemNotifyDbModel;
import org.pelvavo.driver.service.RegisterService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The banner, the personal centre and the settings screens, as a logged-in driver. */
public class SettingsJobsTest extends AppTestBase {

    @Test
    public void j18_personalCentreEntriesOpenTheirScreens() {
        ProfileMenuActivity profile = profile();
        assertEquals("个人中心", text(profile, R.id.lb_nav_title));
        // Buttons, screens and titles are parallel arrays: button i opens screens[i], titled
        // titles[i].
        int[] buttons = {R.id.btn_01, R.id.btn_02, R.id.btn_03, R.id.btn_04, R.id.btn_05, R.id.btn_06,
            R.id.btn_07, R.id.btn_08, R.id.btn_09};
        Class<?>[] screens = {UploadProfileActivity.class, ModifyPasswordActivity.class, ModifyMobileOneActivity.class,
            SystemSetActivity.class, RecommendUserActivity.class, MessageListActivity.class, UserGuideActivity.class,
            FeedbackActivity.class, ContactUsActivity.class};
        String[] titles = {"认证资料", "修改密码", "修改手机号", "系统设置", "推荐用户", "我的消息", "使用指南", "意见反馈", "联系我们"};
        for (int i = 0; i < buttons.length; i++) {
            tap(profile, buttons[i]);
            // asSubclass turns each Class<?> into a Class of Activity, as next needs.
            Activity screen = next(profile, screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], text(screen, R.id.lb_nav_title));
            // Each screen is closed with its back control before the next button is tried, so
            // profile is the starting screen every time.
            tap(screen, R.id.iv_left);
            assertTrue(screen.isFinishing());
        }
        tap(profile, R.id.iv_left);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void j2_bannersShowTheAdvertisedImage() {
        // The banner image must arrive both on MainVC and on the driver settings screen.
        logIn(DRIVER);
        assertBanner(main);
        DriverSetVC set = openFromMain(main, R.id.iv_right, DriverSetVC.class);
        assertBanner(set);
    }

    @Test
    public void j19_uploadProfileSendsTheFormAndFourPhotos() throws Exception {
        UploadProfileActivity upload = open(R.id.btn_01, UploadProfileActivity.class);
        // The form starts filled from the driver's stored profile.
        assertEquals("张师傅", cell(upload, R.id.cell_1).getTfInput().getText().toString());
        assertEquals("4", cell(upload, R.id.cell_2).getLbValue().getText().toString());
        assertEquals("广州", cell(upload, R.id.cell_3).getLbValue().getText().toString());
        assertEquals("粤B", text(upload, R.id.lb_car_number_prefix));
        assertEquals("12345", text(upload, R.id.tf_car_number));

        cell(upload, R.id.cell_1).getTfInput().setText("张大师傅");
        tap(upload, R.id.cell_2);
        // Dialog item 5 shows here and reaches the server as 6 seats, checked below.
        pickInDialog(5);
        assertEquals("自动", cell(upload, R.id.cell_2).getLbValue().getText().toString());
        tap(upload, R.id.cell_3);
        pickInDialog(3);
        assertEquals("深圳", cell(upload, R.id.cell_3).getLbValue().getText().toString());
        tap(upload, R.id.iv_car_number_bg);
        pickOnWheel(R.id.pvProvice, 2); // 京 津 [沪]
        pickOnWheel(R.id.pvAlpha, 1); // A [B]
        assertEquals("沪B", text(upload, R.id.lb_car_number_prefix));
        type(upload, R.id.tf_car_number, "67890");

        // Submitting before any photo stops at the first missing one.
        tap(upload, R.id.btn_next);
        assertEquals("请选择驾驶证图片", ShadowToast.getTextOfLatestToast());
        // With all four photos picked the form goes through; the server record then holds the new
        // name, seats, area and the prefix joined to the number.
        photos(upload);
        tap(upload, R.id.btn_next);
        waitForToast("资料更新成功");
        assertTrue(upload.isFinishing());
        JsonObject driver = callAsDriver("dri/getDriInfo");
        assertEquals("张大师傅", driver.get("driver_name").getAsString());
        assertEquals(6, driver.get("seats").getAsInt());
        assertEquals("深圳", driver.get("area").getAsString());
        assertEquals("沪B67890", driver.get("car_no").getAsString());
    }

    @Test
    public void uploadProfileChecksFieldsInScreenOrderThenPhotos() throws Exception {
        // Built directly, without a login, to test only the form's checks.
        UploadProfileActivity upload = Robolectric.buildActivity(UploadProfileActivity.class).setup().get();
        // Each submit names the first empty field in screen order: name, seats, area, then plate
        // number.
        tap(upload, R.id.btn_next);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        cell(upload, R.id.cell_1).getTfInput().setText("孙师傅");
        tap(upload, R.id.btn_next);
        assertEquals("请输入座位数", ShadowToast.getTextOfLatestToast());
        tap(upload, R.id.cell_2);
        pickInDialog(0);
        tap(upload, R.id.btn_next);
        assertEquals("请输入区域", ShadowToast.getTextOfLatestToast());
        tap(upload, R.id.cell_3);
        pickInDialog(0);
        tap(upload, R.id.btn_next);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(upload, R.id.tf_car_number, "12345");
        // After photo i of the loop is picked, the next submit must name the following photo, so
        // the messages run one slot ahead of the slots.
        String[] missing = {"请选择行车证图片", "请选择身份证图片", "请选择交强险图片"};
        int[] slots = {R.id.iv_jia_shi_zheng, R.id.iv_xin_che_zheng, R.id.iv_shen_feng_zheng};
        writePhotos();
        for (int i = 0; i < slots.length; i++) {
            tap(upload, slots[i]);
            pickPhoto(upload, i);
            tap(upload, R.id.btn_next);
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
        }
        // None of these submits may have sent an update request.
        settle();
        assertFalse(sent("usr/updateDriver.shtml"));
    }

    @Test
    public void j20_driverSettingsShowPickAndSave() {
        logIn(DRIVER);
        DriverSetVC set = openFromMain(main, R.id.iv_right, DriverSetVC.class);
        // The screen shows the stored settings; a verified driver's verify row is not clickable.
        assertEquals("4", text(set, R.id.lbSeatsValue));
        assertEquals("实时单", text(set, R.id.lbRealtimeValue));
        assertEquals("5", text(set, R.id.lbBookValue));
        assertEquals("您已经通过认证", text(set, R.id.lbVerify));
        assertFalse(set.findViewById(R.id.vTouch1).isClickable());
        assertEquals("广州", text(set, R.id.lbRouteStart));
        assertEquals("深圳", text(set, R.id.lbRouteEnd));

        // Each tap opens a choice dialog; the picks change seats, order type, the booking value
        // and both route ends.
        tap(set, R.id.vTouch2);
        pickInDialog(5);
        tap(set, R.id.vTouch3);
        pickInDialog(1);
        tap(set, R.id.vTouch4);
        pickInDialog(2);
        tap(set, R.id.lbRouteStart);
        pickInDialog(4);
        tap(set, R.id.lbRouteEnd);
        pickInDialog(0);
        assertEquals("自动", text(set, R.id.lbSeatsValue));
        assertEquals("预约单", text(set, R.id.lbRealtimeValue));
        assertEquals("3", text(set, R.id.lbBookValue));
        // iv_right saves; the server then holds the new seats and the values sent as recType,
        // radio and line.
        tap(set, R.id.iv_right);
        waitForToast("资料更新成功");
        assertTrue(set.isFinishing());
        JsonObject driver = callAsDriver("dri/getDriInfo");
        assertEquals(6, driver.get("seats").getAsInt());
        assertEquals(1, driver.get("recType").getAsInt());
        assertEquals(3000, driver.get("radio").getAsInt());
        assertEquals("东莞-北京", driver.get("line").getAsString());
    }

    @Test
    public void unverifiedDriverIsSentFromSettingsToUpload() {
        // An unverified account's verify row prompts for verification and opens the upload screen.
        logIn("13900000002");
        DriverSetVC set = openFromMain(main, R.id.iv_right, DriverSetVC.class);
        assertEquals("您还不能抢单,马上去认证", text(set, R.id.lbVerify));
        tap(set, R.id.vTouch1);
        next(set, UploadProfileActivity.class);
    }

    @Test
    public void j21_recommendAPassengerOrADriver() {
        RecommendUserActivity recommend = open(R.id.btn_05, RecommendUserActivity.class);
        ViewGroup segment = (ViewGroup) recommend.findViewById(R.id.segment);
        // Segment child 1 switches the form to recommending a driver, which the request marks with
        // type=1; child 0 switches back.
        segment.getChildAt(1).performClick();
        assertEquals("请输入推荐司机手机号", ((EditText) recommend.findViewById(R.id.tf_mobile)).getHint().toString());
        type(recommend, R.id.tf_mobile, "13800000009");
        tap(recommend, R.id.btn_confirm);
        waitFor("the alert", () -> "推荐成功".equals(alertText()));
        assertTrue(logLine("usr/sendInvest").contains("type=1"));
        tapOk();
        segment.getChildAt(0).performClick();
        assertEquals("请输入推荐乘客手机号", ((EditText) recommend.findViewById(R.id.tf_mobile)).getHint().toString());
    }

    @Test
    public void recommendRefusesEmptyAndBadMobiles() {
        RecommendUserActivity recommend = open(R.id.btn_05, RecommendUserActivity.class);
        // An empty field and four malformed numbers: one digit short, a wrong second digit, a
        // wrong first digit, and a letter at the end.
        String[] mobiles = {"", "1380000000", "12800000000", "23800000000", "1380000000a"};
        for (String mobile : mobiles) {
            type(recommend, R.id.tf_mobile, mobile);
            tap(recommend, R.id.btn_confirm);
            // The mobile doubles as the assertion message, so a failure names the input.
            assertEquals(mobile, mobile.isEmpty() ? "请输入手机号" : "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertFalse(sent("usr/sendInvest.shtml"));
    }

    @Test
    public void j22_systemNoticesListNewestFirstAndAreMarkedRead() throws Exception {
        logIn(DRIVER);
        push("{\"op\":\"notify\",\"msg\":\"系统维护通知\"}");
        // The short sleeps keep the notices' arrival times apart, so newest-first order is fixed.
        Thread.sleep(5);
        push("{\"op\":\"notify\",\"msg\":\"春节调度安排\"}");
        ProfileMenuActivity profile = openFromMain(main, R.id.iv_left, ProfileMenuActivity.class);
        tap(profile, R.id.btn_06);
        MessageListActivity messages = next(profile, MessageListActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("春节调度安排", cellText(list, 0, R.id.lbMessage));
        assertEquals(View.VISIBLE, cell(list, 0).findViewById(R.id.iv_new).getVisibility());

        // Clicking the older notice asks to mark it read; OK hides its new mark and leaves the
        // newer one's mark.
        list.performItemClick(cell(list, 1), 1, 1);
        assertEquals("设置此条消息为已读?", alertText());
        tapOk();
        assertEquals(View.INVISIBLE, cell(list, 1).findViewById(R.id.iv_new).getVisibility());
        assertEquals(View.VISIBLE, cell(list, 0).findViewById(R.id.iv_new).getVisibility());

        Thread.sleep(5);
        push("{\"op\":\"notify\",\"msg\":\"新功能上线\"}"); // arrives while the list is open
        // The pushed notice shows at the top at once, with no refresh.
        assertEquals("新功能上线", cellText(list, 0, R.id.lbMessage));
        Thread.sleep(5);
        MyApp.defaultDBUtil(app()).save(new SystemNotifyDbModel("车辆年检提醒")); // stored with no event
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) messages.findViewById(R.id.swipeView);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // A pull refresh reloads from the database and picks up the silently saved row: four rows,
        // newest on top, with the oldest already read.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("车辆年检提醒", cellText(list, 0, R.id.lbMessage));
        assertEquals(View.INVISIBLE, cell(list, 3).findViewById(R.id.iv_new).getVisibility());
    }

    @Test
    public void j23_helpMenuChildrenAndArticle() {
        UserGuideActivity guide = open(R.id.btn_07, UserGuideActivity.class);
        ExpandableListView menu = (ExpandableListView) guide.findViewById(R.id.helpMenu);
        // Menu groups and children arrive in server replies, so the test waits for them.
        waitFor("the menu", () -> menu.getExpandableListAdapter().getGroupCount() == 2);
        menu.expandGroup(0);
        waitFor("the children", () -> menu.getExpandableListAdapter().getChildrenCount(0) == 2);
        // The second child has no article configured and gets a toast; the first opens
        // HelpActivity with its article in the web view.
        clickChild(menu, 0, 1);
        waitForToast("尚未配置,请联系管理员");
        clickChild(menu, 0, 0);
        HelpActivity help = nextAfterReply(guide, HelpActivity.class);
        assertEquals("如何出车接单", text(help, R.id.lb_nav_title));
        WebView web = (WebView) help.findViewById(R.id.webview);
        waitFor("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("登录后点击“出车”"));
        tap(help, R.id.iv_left);
        assertTrue(help.isFinishing());
    }

    @Test
    public void helpAsksLevel1ForAGroupOnceAndLevel2ForAnArticle() {
        UserGuideActivity guide = open(R.id.btn_07, UserGuideActivity.class);
        ExpandableListView menu = (ExpandableListView) guide.findViewById(R.id.helpMenu);
        waitFor("the menu", () -> menu.getExpandableListAdapter().getGroupCount() == 2);
        // The group list request carries only type=1.
        assertTrue(logLine("sys/getNewHelp").endsWith("<--PARAM:type=1"));
        menu.expandGroup(1);
        waitFor("the children", () -> menu.getExpandableListAdapter().getChildrenCount(1) == 1);
        // Expanding group 1 asks for its children at level 1.
        assertTrue(appLog().contains("<--PARAM:id=2&level=1&type=1"));
        menu.collapseGroup(1);
        menu.expandGroup(1);
        // Collapsing and expanding again must not ask again: the count stays at two.
        settle();
        assertEquals(2, calls("sys/getNewHelp"));
        clickChild(menu, 1, 0);
        HelpActivity help = nextAfterReply(guide, HelpActivity.class);
        // Opening the article brings the count to four, two of them the level 2 request for
        // article 21.
        waitFor("the article", () -> calls("sys/getNewHelp") == 4);
        assertEquals(2, appLog().split("<--PARAM:id=21&level=2&type=1", -1).length - 1);
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<h3>如何上传认证资料</h3>"));
    }

    @Test
    public void j24_contactUsShowsTheNumbersAndDialsTheFirst() {
        ContactUsActivity contact = open(R.id.btn_09, ContactUsActivity.class);
        // lastText reads each number from its cell's last child.
        assertEquals("400555010", lastText(contact, R.id.cell1));
        assertEquals("55501000", lastText(contact, R.id.cell2));
        // Tapping the first cell starts a dial intent for its number.
        tap(contact, R.id.cell1);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400555010", dial.getDataString());
    }

    @Test
    public void j25_changeMobileStepOneThenTheStubForms() {
        ProfileMenuActivity profile = profile();
        tap(profile, R.id.btn_03);
        ModifyMobileOneActivity one = next(profile, ModifyMobileOneActivity.class);
        assertEquals("手机号:" + DRIVER, text(one, R.id.lb_mobile));
        // Next stays unclickable until a code is entered.
        assertFalse(one.findViewById(R.id.btn_next).isClickable());
        tap(one, R.id.btn_resend);
        waitForToast("验证码发送成功");
        idle();
        // After a successful send the countdown starts at 60 and reads 50 after ten seconds of
        // looper time.
        assertEquals("60秒后重发", text(one, R.id.lb_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50秒后重发", text(one, R.id.lb_count));
        // The server hands out the code it sent, which unlocks next.
        type(one, R.id.tf_sms_code, server.smsCode(DRIVER));
        press(one, R.id.btn_next);
        ModifyMobileTwoActivity two = next(one, ModifyMobileTwoActivity.class);
        assertEquals(View.VISIBLE, two.findViewById(R.id.tf_mobile).getVisibility());
        // Step two and the password form show their fields, but their next buttons have no
        // listener, so performClick returns false.
        assertFalse(two.findViewById(R.id.btn_next).performClick());
        tap(two, R.id.iv_left);
        assertTrue(two.isFinishing());

        tap(profile, R.id.btn_02);
        ModifyPasswordActivity password = next(profile, ModifyPasswordActivity.class);
        assertEquals(View.VISIBLE, password.findViewById(R.id.tf_new_password).getVisibility());
        assertFalse(password.findViewById(R.id.btn_next).performClick());
        tap(password, R.id.iv_left);
        assertTrue(password.isFinishing());
    }

    @Test
    public void j26_feedbackOpensWithItsTitleAndGoesBack() {
        FeedbackActivity feedback = open(R.id.btn_08, FeedbackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.lb_nav_title));
        tap(feedback, R.id.iv_left);
        assertTrue(feedback.isFinishing());
    }

    private ProfileMenuActivity profile() {
        // Logs in and opens the personal centre from MainVC's left button.
        logIn(DRIVER);
        return openFromMain(main, R.id.iv_left, ProfileMenuActivity.class);
    }

    private <T extends Activity> T open(int button, Class<T> type) {
        // Opens one personal-centre entry and returns the screen it started.
        ProfileMenuActivity profile = profile();
        tap(profile, button);
        return next(profile, type);
    }

    private static void assertBanner(Activity screen) {
        ImageView banner = (ImageView) screen.findViewById(R.id.iv_banner);
        // Waits until the banner holds a bitmap, then checks its size.
        waitFor("the banner", () -> banner.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        assertEquals(320, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
    }

    private static void pickInDialog(int item) {
        // Uses the latest AlertDialog, which must still be showing, and clicks the item at that
        // index.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(dialog).clickOnItem(item);
        idle();
    }

    private static GGCellView cell(Activity screen, int id) {
        return (GGCellView) screen.findViewById(id);
    }

    private static String lastText(Activity a, int id) {
        ViewGroup cell = (ViewGroup) a.findViewById(id);
        // The cell's last child must be a TextView.
        return ((TextView) cell.getChildAt(cell.getChildCount() - 1)).getText().toString();
    }

    private static View cell(ListView list, int position) {
        // A fresh view of the given row, not the one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String cellText(ListView list, int position, int id) {
        return ((TextView) cell(list, position).findViewById(id)).getText().toString();
    }

    private static void clickChild(ExpandableListView menu, int group, int child) {
        // Turns the group and child into a packed position and then into the flat list position
        // that performItemClick expects; the child index goes as the id.
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        menu.performItemClick(null, flat, child);
        idle();
    }

    private static void writePhotos() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (int i = 0; i < 4; i++) {
            // Four PNGs in the public DCIM folder, 40 to 43 pixels wide and 30 high, so each file
            // differs.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dcim, "doc" + i + ".png"));
        }
    }

    private static void photos(Activity screen) throws Exception {
        writePhotos();
        // Fills the four photo slots in screen order, taking selector row i for slot i; two
        // seconds of looper time after each pick let delayed work finish.
        int[] slots = {R.id.iv_jia_shi_zheng, R.id.iv_xin_che_zheng, R.id.iv_shen_feng_zheng, R.id.iv_jiao_qiang_xian};
        for (int i = 0; i < slots.length; i++) {
            tap(screen, slots[i]);
            pickPhoto(screen, i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
