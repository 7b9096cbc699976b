/*
 * Full-screen popup for choosing the first two characters of a vehicle plate from two wheels: a
 * province abbreviation wheel of 31 entries and a letter wheel of A to Z. Each wheel's adapter is
 * built from a list held in this class, and the wheel's selected index maps straight back into
 * that list, which is how getCurrentAlpha() and getCurrentProvicne() read the choice. The layout
 * is shared with the city picker; here both wheels are shown and the title asks for the plate's
 * first two characters.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelvavo.driver.R;

public class CarNumberSelectPopupWindow extends PopupWindow {

    private LinearLayout mContentView;
    WheelView pvAlpha;
    WheelView pvProvice;
    TextView lbDone;
    TextView lbTitle;

    ArrayList arrAlpha = new ArrayList<String>();
    ArrayList arrProvice = new ArrayList<String>();

    public LinearLayout getmContentView() {
        return mContentView;
    }

    private Activity mActivity;

    public CarNumberSelectPopupWindow(Activity context) {
        super(context);
        mActivity = context;
        initContentView();
        init();
    }



    private void initContentView(){
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_city_select, null, false);
        mContentView.measure(0,0);

        arrAlpha.addAll(Arrays.asList("A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"));

        pvAlpha = ((WheelView)mContentView.findViewById(R.id.pvAlpha));
        pvAlpha.setAdapter(new ArrayWheelAdapter(arrAlpha));
        pvAlpha.setTextSize(20);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        pvAlpha.setCyclic(false);
        pvAlpha.setCurrentItem(0);

        arrProvice.addAll(Arrays.asList("京","津","沪",
                "渝","冀","晋","辽","吉","黑","苏","浙","皖","闽","赣",
                "鲁","豫","鄂","湘","粤","琼","川","贵","云","陕","甘",
                "青","藏","桂","蒙","宁","新"));

        pvProvice = ((WheelView)mContentView.findViewById(R.id.pvProvice));
        pvProvice.setAdapter(new ArrayWheelAdapter(arrProvice));
        pvProvice.setTextSize(20);
        pvProvice.setCyclic(false);
        pvProvice.setCurrentItem(0);

        // The done label is the view with id lb_cancel in this layout, and callers attach its
        // click handler through getLbDone().
        lbDone = (TextView) mContentView.findViewById(R.id.lb_cancel);
        lbTitle = ((TextView)mContentView.findViewById(R.id.lb_title));
        lbTitle.setText("请选择车牌前两位");
    }

    private void init(){
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    public WheelView getPvAlpha(){
        return pvAlpha;
    }
    public TextView getLbDone(){
        return lbDone;
    }

    public ArrayList getArrAlpha() {
        return arrAlpha;
    }

    public String getCurrentAlpha(){
        // Example: a wheel resting on index 2 returns "C", and index 0, the start position,
        // returns "A".
        int idx = pvAlpha.getCurrentItem();
        String alpha = (String)arrAlpha.get(idx);
        return alpha;
    }

    public String getCurrentProvicne(){
        // This is the same lookup in the province list: at the start position, index 0, it returns
        // the first entry, "京".
        int idx = pvProvice.getCurrentItem();
        String province = (String)arrProvice.get(idx);
        return province;
    }
}
