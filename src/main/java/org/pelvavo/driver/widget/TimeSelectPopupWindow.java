/*
 * Full-screen popup with two wheel pickers, days on the left and hours on the right, whose
 * combined selection is read back as one label. The constructor inflates and measures the layout,
 * finds the buttons, title and wheels, configures the window and then fills both wheels. The
 * caller attaches handlers to the left and right buttons through the getters and calls
 * getCurrentString to read the choice.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelvavo.driver.R;

public class TimeSelectPopupWindow extends PopupWindow {
    private Activity mActivity;
    private LinearLayout mContentView;
    private TextView btnLeft;
    private TextView btnRight;
    private TextView lbTitle;
    private WheelView pickViewLeft;
    private WheelView pickViewRight;

    /**
     * These raw lists back the wheel adapters. getCurrentString indexes them with the wheels'
     * current positions, so each list must match its wheel's items.
     */
    ArrayList arrDays = new ArrayList();
    ArrayList arrHours = new ArrayList();

    public TimeSelectPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_time_set, null);
        mContentView.measure(0,0);

        initSubview();

        init();

        // Runs after initSubview so that both wheels exist when their adapters are set.
        resetDataSource();
    }

    private void initSubview() {
        btnLeft = (TextView) mContentView.findViewById(R.id.btn_cancel);
        btnRight = (TextView) mContentView.findViewById(R.id.btn_ok);
        lbTitle = (TextView) mContentView.findViewById(R.id.lb_title);
        pickViewLeft = (WheelView) mContentView.findViewById(R.id.wheelview_left);
        pickViewRight = (WheelView) mContentView.findViewById(R.id.wheelview_right);
    }

    private void init() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);

        update();
    }

    /**
     * Clears each list before refilling it, so repeated calls do not duplicate entries, and gives
     * each wheel a new adapter. Both wheels are non-cyclic, so scrolling stops at the first and
     * last item.
     */
    public void resetDataSource() {
        arrDays.clear();
        // Three day labels, at indexes 0 to 2 of the left wheel.
        arrDays.addAll(Arrays.asList("今天", "明天", "后天"));
        pickViewLeft.setAdapter(new ArrayWheelAdapter(arrDays));
        pickViewLeft.setCyclic(false);

        arrHours.clear();
        // Twenty-four hour labels, so index n holds the label for hour n, from 0 to 23.
        arrHours.addAll(Arrays.asList(
                "0点", "1点", "2点", "3点", "4点", "5点", "6点", "7点", "8点", "9点", "10点", "11点", "12点",
                "13点", "14点", "15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点", "23点")
        );
        pickViewRight.setAdapter(new ArrayWheelAdapter(arrHours));
        pickViewRight.setCyclic(false);
    }

    public String getCurrentString() {
        int leftIdx = pickViewLeft.getCurrentItem();
        int rightIdx = pickViewRight.getCurrentItem();

        // Joins the two labels with a space. For example, left index 1 and right index 8 yield "明天
        // 8点".
        String result = arrDays.get(leftIdx) + " " + arrHours.get(rightIdx);
        return result;
    }

    public LinearLayout getmContentView() {
        return mContentView;
    }

    public TextView getBtnLeft() {
        return btnLeft;
    }

    public TextView getBtnRight() {
        return btnRight;
    }

    public TextView getLbTitle() {
        return lbTitle;
    }

    public WheelView getPickViewLeft() {
        return pickViewLeft;
    }

    public WheelView getPickViewRight() {
        return pickViewRight;
    }
}
