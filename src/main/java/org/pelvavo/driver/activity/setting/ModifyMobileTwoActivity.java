/*
 * Second phone-change screen: it inflates its layout, binds eight views and sets the title. Of
 * those views, only the back arrow responds, and it closes the screen.
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;

public class ModifyMobileTwoActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tf_mobile)
    EditText mTfMobile;
    @Bind(R.id.lb_count)
    TextView mLbCount;
    @Bind(R.id.btn_resend)
    Button mBtnResend;
    @Bind(R.id.tf_sms_code)
    EditText mTfSmsCode;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_mobile_two);
        // Binding must follow `setContentView` so the ids can be found, and must precede the
        // `setText` call below, which would otherwise hit a null field.
        ButterKnife.bind(this);
        mLbNavTitle.setText("修改手机号");
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        // Unlike the first step, this screen does not unregister from `EventBus` before closing.
        finish();
    }
}
