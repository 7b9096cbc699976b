/*
 * These tests check app widgets and helpers by building a FeedbackActivity as a host screen,
 * showing each popup, picker or custom view in it, and then driving it with layout, simulated
 * drags and clicks while checking what it shows or hands back. Each test starts from a fresh
 * host() and calls idle() after each show, touch or click, before it asserts anything. scroll()
 * and touch() build the finger gestures that turn a WheelView, and text() reads a label. Native
 * graphics mode makes drawing real, which the avatar pixel checks rely on.
 */
package org.pelvavo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.ios.IOSPickView;
import com.bigkoo.pickerview.ios.IOSPickViewCallback;
import com.bigkoo.pickerview.lib.WheelView;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.lanronix.cityselectpickview.CityPickViewFactory;
import org.lanronix.cityselectpickview.CitySelectCallback;
import org.lanronix.gguilib.GGCellView;
import org.pelvavo.driver.activity.setting.FeedbackActivity;
import org.pelvavo.driver.adapter.SlideMenuAdapter;
import org.pelvavo.driver.builder.PickViewBuilder;
import org.pelvavo.driver.builder.PickViewBuilderCallback;
import org.pelvavo.driver.manager.ClientOrderManager;
import org.pelvavo.driver.view.CircleImage;
import org.pelvavo.driver.widget.AcceptOrderPopupWindow;
import org.pelvavo.driver.widget.AlertViewPopupWindow;
import org.pelvavo.driver.widget.AvatarSetView;
import org.pelvavo.driver.widget.QTStylePopupWindow;
import org.pelvavo.driver.widget.RoundImagePickView;
import org.pelvavo.driver.widget.TimeSelectPopupWindow;
import org.pelvavo.driver.widget.UserListPopupWindow;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The widgets and helpers that no screen creates yet, built and used in a screen of the app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTestBase {

    /**
     * Each call builds a new activity and runs it through its set-up lifecycle, so no view or
     * popup state carries over between tests.
     */
    private static Activity host() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /**
     * The decor view is the window's root, and it serves as the anchor for the popups shown over
     * the whole screen.
     */
    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A finger drags the wheel up by the given number of rows (text of textSp), rests, and lets go. */
    private static void scroll(WheelView wheel, int rows, float textSp) {
        // The helper treats one wheel row as twice the text size in pixels. With 16sp at density
        // 1, a row is 32px, so rows=2 drags the finger up 64px.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSp,
                wheel.getResources().getDisplayMetrics());
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // The finger moves upward from the centre, which brings later items into the middle of the
        // wheel.
        float to = y - rows * row;
        // Every event shares the same down time t, which marks them as one gesture to the view.
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, t, MotionEvent.ACTION_DOWN, x, y);
        // The drag is spread over 600ms in two steps rather than a single jump.
        touch(wheel, t, t + 300, MotionEvent.ACTION_MOVE, x, (y + to) / 2);
        touch(wheel, t, t + 600, MotionEvent.ACTION_MOVE, x, to);
        // A final move to the same point a full second later means the lift-off carries no speed,
        // so the wheel settles on the dragged row instead of flinging past it.
        touch(wheel, t, t + 1600, MotionEvent.ACTION_MOVE, x, to);
        touch(wheel, t, t + 1600, MotionEvent.ACTION_UP, x, to);
        idle();
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        // Metastate 0 means no modifier keys are held.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool only after dispatch returns, when the view has finished
        // with it.
        event.recycle();
    }

    /**
     * This throws if the id is missing or does not belong to a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fullScreenPopupsShowTheirLayoutsOverTheScreen() {
        // Both popups are shown at gravity 0 and offset 0,0 on the same root. The width check on
        // one and the height check on the other confirm that each fills the screen.
        Activity activity = host();
        AcceptOrderPopupWindow accept = new AcceptOrderPopupWindow(activity);
        accept.showAtLocation(decor(activity), 0, 0, 0);
        AlertViewPopupWindow alert = new AlertViewPopupWindow(activity);
        alert.showAtLocation(decor(activity), 0, 0, 0);
        idle();

        assertTrue(accept.isShowing() && alert.isShowing());
        assertEquals(decor(activity).getWidth(), accept.getContentView().getWidth());
        assertTrue(accept.getmBtnAccept().isShown());
        assertEquals(decor(activity).getHeight(), alert.getContentView().getHeight());
        assertTrue(alert.getmBtnDone().isShown() && alert.getmBtnCancel().isShown());
    }

    @Test
    public void qtStylePopupShowsItsMessageAndOkCallsBack() {
        Activity activity = host();
        QTStylePopupWindow popup = new QTStylePopupWindow(activity);
        // A one-element array lets the anonymous listener record the click, because a captured
        // local cannot be reassigned.
        final boolean[] ok = {false};
        popup.setMessageAndCallback("当前还有未完成的订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok[0] = true;
            }
        });
        popup.showAt(decor(activity));
        idle();

        assertTrue(popup.isShowing());
        assertEquals("当前还有未完成的订单", text(popup.getContentView(), R.id.qt_msg));
        // performClick returns true only when a click listener was attached and ran.
        assertTrue(popup.getContentView().findViewById(R.id.btn_ok).performClick());
        assertTrue(ok[0]);
    }

    @Test
    public void userListPopupListsTheWaitingPassengers() {
        Activity activity = host();
        UserListPopupWindow popup = new UserListPopupWindow(activity);
        popup.showAtLocation(decor(activity), 0, 0, 0);
        idle();

        ListView list = (ListView) popup.getContentView().findViewById(R.id.listView_users);
        // A count of four means every row fits on screen at once, so getChildAt(i) lines up with
        // adapter position i.
        assertEquals(4, list.getChildCount());
        String[] names = {"张先生", "李小明", "赵小红", "赵小红1"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText());
        }
    }

    @Test
    public void timeSelectPopupGivesTheDayAndHourPickedOnItsWheels() {
        Activity activity = host();
        TimeSelectPopupWindow popup = new TimeSelectPopupWindow(activity);
        popup.showAtLocation(decor(activity), 0, 0, 0);
        idle();
        // Before any scroll, each wheel sits on its first item.
        assertEquals("今天 0点", popup.getCurrentString());

        View content = popup.getContentView();
        // The left wheel moves from index 0 to 1 and the right wheel from 0 to 8, so the expected
        // text is the second day with the hour at index 8.
        scroll((WheelView) content.findViewById(R.id.wheelview_left), 1, 16);
        scroll((WheelView) content.findViewById(R.id.wheelview_right), 8, 16);
        assertEquals("明天 8点", popup.getCurrentString());

        // the wheels do not wrap around: past the end they stop at the last item
        scroll((WheelView) content.findViewById(R.id.wheelview_left), 5, 16);
        // The left wheel asks for 1+5=6 but stops at its last index 2, and the right asks for
        // 8+30=38 but stops at 23.
        scroll((WheelView) content.findViewById(R.id.wheelview_right), 30, 16);
        assertEquals("后天 23点", popup.getCurrentString());
    }

    @Test
    public void pickViewBuilderHandsThePickedItemToItsCallback() {
        Activity activity = host();
        final Object[] picked = {null};
        // The builder returns an OptionsPickerView. It holds the title, the four seat counts and
        // the callback that receives the chosen item on submit.
        OptionsPickerView picker = PickViewBuilder.builder(activity)
                .title("选择座位数")
                .dataSource(new ArrayList<String>(Arrays.asList("4", "5", "6", "7")))
                .onConfirm(new PickViewBuilderCallback() {
                    @Override
                    public void onConfirm(Object currObject) {
                        picked[0] = currObject;
                    }
                })
                .pickView();
        picker.show();
        idle();
        assertEquals("选择座位数", ((TextView) picker.findViewById(com.bigkoo.pickerview.R.id.tvTitle)).getText());

        // Scrolling 2 rows from index 0 lands on index 2, which is "6" in the list given.
        scroll((WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.options1), 2, 16);
        assertTrue(picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick());
        idle();
        assertEquals("6", picked[0]);
        // Submit both reports the item and dismisses the picker.
        assertFalse(picker.isShowing());
    }

    @Test
    public void cityPickViewListsProvincesAndTheirCitiesFromTheZoneData() {
        Activity activity = host();
        final String[] picked = new String[2];
        // The callback gets the province and city joined by a space, plus the province's short
        // name.
        OptionsPickerView picker = CityPickViewFactory.getSharedCityPickView(activity, new CitySelectCallback() {
            @Override
            public void didSelectWith(String provCity, String provShort) {
                picked[0] = provCity;
                picked[1] = provShort;
            }
        });
        picker.show();
        idle();
        View submit = picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit);
        WheelView provinces = (WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.options1);
        WheelView cities = (WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.options2);

        // ordered by pinyin: 北京市 (no cities of its own: the province is its city), 广东省, ...
        submit.performClick();
        assertEquals("北京市", picked[0]);
        assertEquals("京", picked[1]);

        // The picker is shown again after the first submit dismissed it, and the wheels move on
        // from where they were.
        picker.show();
        idle();
        scroll(provinces, 1, 16);
        // 广东省's cities by pinyin: 东莞市, 广州市, 深圳市, 珠海市
        scroll(cities, 1, 16);
        submit.performClick();
        assertEquals("广东省 广州市", picked[0]);
        assertEquals("粤", picked[1]);

        // Asking for the shared picker from a second activity must give wheels whose context is
        // that second activity, so a picker built for the first screen is not handed back
        // unchanged.
        Activity second = host();
        OptionsPickerView again = CityPickViewFactory.getSharedCityPickView(second, null);
        assertTrue(again.findViewById(com.bigkoo.pickerview.R.id.options1).getContext() == second);
    }

    @Test
    public void ggCellViewMadeInCodeBuildsItsRowAndLaysItOut() {
        Activity activity = host();
        GGCellView cell = new GGCellView(activity);
        // A fixed height of 100px gives the cell a definite size, which the top line's width is
        // measured against.
        activity.setContentView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        idle();
        assertTrue(cell.getLbTitle().isShown() && cell.getLineBottom().isShown());
        assertEquals(cell.getWidth(), cell.getLineTop().getWidth());
    }

    @Test
    public void iosPickViewReportsTheTurnedWheelAndConfirmsAllOfThem() {
        Activity activity = host();
        final ArrayList<String> heard = new ArrayList<String>();
        ArrayList<String[]> columns = new ArrayList<String[]>();
        columns.add(new String[]{"今天", "明天"});
        columns.add(new String[]{"8点", "9点", "10点"});
        // Two columns are given, so the third wheel is expected to be hidden.
        IOSPickView picker = new IOSPickView(activity, "预约时间", columns, new IOSPickViewCallback() {
            @Override
            public void didSelectedOn(int component, int selectedIndex) {
                heard.add("selected " + component + ":" + selectedIndex);
            }

            @Override
            public void didConfirm(int b1, int b2, int b3) {
                heard.add("confirm " + b1 + "," + b2 + "," + b3);
            }
        });
        picker.show();
        idle();
        assertEquals(View.GONE, picker.findViewById(com.bigkoo.pickerview.R.id.options3).getVisibility());

        // At 20sp, the row estimate in scroll() is 40px at density 1. Two rows move the second
        // column to index 2.
        scroll((WheelView) picker.findViewById(com.bigkoo.pickerview.R.id.options2), 2, 20);
        assertTrue(picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick());
        idle();
        // Turning a wheel reports its column and index. Confirm reports all three indices, and the
        // unused third column gives 0.
        assertEquals(Arrays.asList("selected 1:2", "confirm 0,2,0"), heard);
        assertFalse(picker.isShowing());
    }

    @Test
    public void slideMenuShowsTheHeaderWithRoundAvatarThenSixRows() {
        Activity activity = host();
        ListView list = new ListView(activity);
        // The adapter's position 0 is the header, and positions 1 to 6 are menu rows, which makes
        // seven children in all.
        SlideMenuAdapter adapter = new SlideMenuAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();

        View header = list.getChildAt(0);
        assertEquals("版本", text(header, R.id.lb_member_level));
        assertEquals("400200300", text(header, R.id.lb_mobile));
        assertEquals(7, list.getChildCount());
        assertEquals("我的行程", text(list.getChildAt(1), R.id.lb_title));
        assertEquals("帮助", text(list.getChildAt(6), R.id.lb_title));
        // a recycled header is not reused as a menu row
        View row = adapter.getView(2, header, list);
        assertTrue(row != header);
        assertEquals("消息中心", text(row, R.id.lb_title));

        // the avatar is drawn inside its circle only
        CircleImage avatar = (CircleImage) header.findViewById(R.id.iv_avatar);
        avatar.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap drawn = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        // Pixel (1,1) lies in a corner outside the circle, so it must stay fully transparent,
        // while the centre must be opaque red.
        assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
        assertEquals(255, Color.alpha(drawn.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2)));
    }

    @Test
    public void avatarSetViewCentresTheAvatarUnderItsMask() {
        Activity activity = host();
        AvatarSetView view = new AvatarSetView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();

        View avatar = view.get_ivAvatar();
        View mask = view.get_ivMask();
        // There are four children with the mask last, so the mask is drawn above the avatar. The
        // first child spans the full width.
        assertEquals(4, view.getChildCount());
        assertTrue(view.getChildAt(3) == mask);
        assertEquals(view.getWidth(), view.getChildAt(0).getWidth());
        // The avatar must be square and narrower than the view, and the mask must share its
        // top-left corner and width.
        assertEquals(avatar.getHeight(), avatar.getWidth());
        assertTrue(avatar.getWidth() < view.getWidth());
        assertEquals(avatar.getLeft(), mask.getLeft());
        assertEquals(avatar.getTop(), mask.getTop());
        assertEquals(avatar.getWidth(), mask.getWidth());
    }

    @Test
    public void roundImagePickViewKeepsTheImagePickedInTheSelector() throws Exception {
        // A 1600x1200 PNG is written to the public pictures folder, so the image selector has
        // exactly one picture to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.mkdirs() || pictures.isDirectory());
        File photo = new File(pictures, "car.png");
        Bitmap image = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Activity activity = host();
        RoundImagePickView view = new RoundImagePickView(activity);
        activity.setContentView(view);
        idle();
        // a result this view did not ask for is left alone
        view.onActivityResult(RoundImagePickView.ROUND_IMAGE_PICKER_REQUEST, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(photo.getPath()))));
        assertNull(view.getSelectedBitMap());

        assertTrue(view.performClick());
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent request = forResult.intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        // The request asks the selector to allow only one image.
        assertEquals(1, request.getIntExtra("max_select_count", 0));
        Activity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        ListView images = findList(selector.getWindow().getDecorView());
        assertEquals(1, images.getCount());
        // With a single-image limit, clicking the one entry sets the result and finishes the
        // selector straight away.
        images.performItemClick(images.getChildAt(0), 0, 0);
        assertTrue(selector.isFinishing());

        // the host forwards its result to the view
        view.onActivityResult(forResult.requestCode, shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
        assertEquals(photo.getAbsolutePath(), view.getSelectedImagePath());
        Bitmap kept = view.getSelectedBitMap();
        assertNotNull(kept);
        // The kept bitmap is scaled so its longer side is 800, which turns 1600x1200 into 800x600.
        assertEquals(800, Math.max(kept.getWidth(), kept.getHeight()));
        // The displayed drawable must wrap that same bitmap instance, not a copy.
        assertTrue(((RoundedDrawable) view.getDrawable()).getSourceBitmap() == kept);
        // Exactly one hidden file whose name starts with ".tmp" is expected in the external
        // storage root.
        File[] copies = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith(".tmp"));
        assertEquals(1, copies.length);
    }

    @Test
    public void clientOrderManagerRemembersSentOrders() {
        // The check on "1001" needs a manager that has not yet recorded it. The second lookup goes
        // through sharedManager() again to confirm that the same instance holds the id.
        ClientOrderManager manager = ClientOrderManager.sharedManager();
        assertFalse(manager.hasSendOrder("1001"));
        manager.addSendOrder("1001");
        assertTrue(ClientOrderManager.sharedManager().hasSendOrder("1001"));
        assertFalse(manager.hasSendOrder("1002"));
    }
}
