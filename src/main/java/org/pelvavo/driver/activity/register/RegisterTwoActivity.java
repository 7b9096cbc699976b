/*
 * Second step of driver registration, where the password is chosen and confirmed. onClickNext
 * checks both fields and stores the password in the RegisterService singleton, which the later
 * steps read from and add to. It then opens RegisterThreeActivity. A RegisterDoneEvent closes this
 * screen.
 */
package org.pelvavo.driver.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.event.RegisterDoneEvent;
import org.pelvavo.driver.service.RegisterService;
import org.pelvavo.driver.util.CommonUtil;

public class RegisterTwoActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_line_center)
    ImageView ivLineCenter;
    @Bind(R.id.iv_step_2)
    ImageView ivStep2;
    @Bind(R.id.iv_line_left)
    ImageView ivLineLeft;
    @Bind(R.id.iv_step_1)
    ImageView ivStep1;
    @Bind(R.id.iv_step_3)
    ImageView ivStep3;
    @Bind(R.id.iv_line_right)
    ImageView ivLineRight;
    @Bind(R.id.iv_step_4)
    ImageView ivStep4;
    @Bind(R.id.tf_password)
    EditText tfPassword;
    @Bind(R.id.tf_password_c)
    EditText tfPasswordC;
    @Bind(R.id.lb_comment)
    TextView lbComment;
    @Bind(R.id.btn_next)
    Button btnNext;


    /**
     * The content view has to be set before binding, and the fields can only be used after
     * ButterKnife.bind has filled them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_two);
        ButterKnife.bind(this);
        lbNavTitle.setText("司机注册");
        // In debug builds both fields are prefilled with the same value, so the match check passes
        // without typing.
        if (MyApp.isDebugMode){
            tfPassword.setText("qwe123");
            tfPasswordC.setText("qwe123");
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    /**
     * If a RegisterDoneEvent is delivered, this step finishes along with the other registration
     * screens.
     */
    public void onEvent(RegisterDoneEvent event){
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onClickLeft() {
        finish();
    }

    /**
     * The checks run in a fixed order: password present, password valid, confirmation present,
     * then both equal. A short password is therefore rejected before an empty confirmation is
     * reported.
     */
    @OnClick(R.id.btn_next)
    public void onClickNext() {
        String pwd = tfPassword.getText().toString();
        String pwdC = tfPasswordC.getText().toString();
        if (!CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(pwd), "请输入密码", this)) {
            if (!CommonUtil.IF_COND_SHOW_MEG(!CommonUtil.isValidPassword(pwd), "请输入6-16位密码", this)) {
                if (!CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(pwdC), "请输入确认密码", this)) {
                    // equals is exact and does not trim or ignore case. "abc123" and "abc123 "
                    // count as different, so the mismatch message is shown.
                    if (!CommonUtil.IF_COND_SHOW_MEG(!pwd.equals(pwdC), "两次密码不一致", this)) {
                        // Only the password is stored here. The name, area and plate are added by
                        // RegisterThreeActivity.
                        RegisterService.getInstance().setPwd(pwd);
                        startActivity(new Intent(this, RegisterThreeActivity.class));
                    }
                }
            }
        }
    }
}
