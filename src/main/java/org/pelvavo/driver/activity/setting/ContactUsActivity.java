/*
 * Shows a contact screen with two cells, each given a value label built in code, and dials a
 * number when the first cell is tapped. onCreate sets the layout, binds the annotated views,
 * creates the labels, then adds them to cell1 and cell2 with params from createDefaultLayout. The
 * back arrow closes the screen.
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.lanronix.gguilib.GGCellView;
import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.util.CommonUtil;

/**
 * Description: 联系我们
 */
public class ContactUsActivity extends BaseActivity {

    //////////////////////////////////////////////////
    // Outlets
    //////////////////////////////////////////////////
    private TextView _lbValue1;
    /**
     * Not bound from the layout: both labels are created in onCreate and exist only after it runs.
     */
    private TextView _lbValue2;
    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.lb_nav_title) TextView lbNavTitle;
    @Bind(R.id.iv_right)        ImageView ivRight;
    @Bind(R.id.cell1)           GGCellView cell1;
    @Bind(R.id.cell2)           GGCellView cell2;
    @Bind(R.id.iv_phone)        ImageView ivPhone;
    @Bind(R.id.lb_call_service) TextView lbCallService;
    @Bind(R.id.v_call_service)  LinearLayout vCallService;

    // 覆写
    //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contact_us);
        // Binding must follow setContentView, because the binder looks up each id in the layout
        // just set; lbNavTitle is null before this call.
        ButterKnife.bind(this);

        lbNavTitle.setText("联系我们");

        // 创建 label(s)
        //
        _lbValue1 = new TextView(this);
        _lbValue1.setText("400555010");
        // Size is in scaled pixels, so the label follows the user's font-size setting.
        _lbValue1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        _lbValue1.setTextColor(getResources().getColor(R.color.APP_COLOR_BLACK));

        _lbValue2 = new TextView(this);
        _lbValue2.setText("55501000");
        _lbValue2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        _lbValue2.setTextColor(getResources().getColor(R.color.APP_COLOR_BLACK));

        // 布局
        //
        RelativeLayout.LayoutParams lp1 = createDefaultLayout();
        // Each label gets its own params object with the same rules, placing it relative to a
        // sibling with id icon_id inside its cell.
        RelativeLayout.LayoutParams lp2 = createDefaultLayout();

        // 添加控件
        //
        cell1.addView(_lbValue1, lp1);
        cell2.addView(_lbValue2, lp2);
    }

    /**
     * Centers the label in its cell and keeps it left of the sibling with id icon_id.
     */
    @NonNull
    private RelativeLayout.LayoutParams createDefaultLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.LEFT_OF, R.id.icon_id);
        return lp;
    }

    // member funcs
    //
    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.cell1)
    public void onClickCallCell1() {
        // Dials the same number string shown in the first cell's label; cell2 has no click
        // handler.
        CommonUtil.tryMakeCall(this, "400555010");
    }
}
