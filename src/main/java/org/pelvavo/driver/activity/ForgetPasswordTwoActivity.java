/*
 * Second step of a password reset. It takes the phone number and SMS code from the Intent and asks
 * for a new password twice. The submit button is enabled only when both entries pass
 * CommonUtil.isValidPassword and are equal. Submitting posts the number, code and both passwords
 * to the reset endpoint. On success it shows a toast, posts FogetPasswordDoneEvent so the first
 * step closes, and finishes; on failure it shows the server's message.
 */
package org.pelvavo.driver.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.event.FogetPasswordDoneEvent;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.CommonUtil;

/**
 * 忘记密码，重设密码
 */
public class ForgetPasswordTwoActivity extends BaseActivity implements TextWatcher {
    /**
     * Copied from the "mobile" and "code" extras in onCreate and sent unchanged with the reset
     * request; each is null when the launcher left it out.
     */
    String mobile, smsCode;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tf_password)
    EditText tfPassword;
    @Bind(R.id.tf_password_c)
    EditText tfPasswordC;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forget_password_two);
        ButterKnife.bind(this);

        lbNavTitle.setText("设置密码");

        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("code");

        // One watcher serves both fields, since afterTextChanged re-reads both texts and ignores
        // its argument.
        tfPassword.addTextChangedListener(this);
        tfPasswordC.addTextChangedListener(this);

        // Runs the check once so the button starts grey; null is fine because the argument is
        // never read.
        afterTextChanged(null);
    }

    @OnClick(R.id.iv_left)
    public void onClickGoback() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickCommit() {
        // Both entries are sent, as pwd and npwd, so the server receives the pair as typed.
        String pwd1 = tfPassword.getText().toString();
        String pwd2 = tfPasswordC.getText().toString();
        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("code", smsCode);
        params.add("code", smsCode);
        params.add("type", "1");
        params.add("pwd", pwd1);
        params.add("npwd", pwd2);

        HttpService.sendPost(this, "usr/resetPwd.shtml", params, NormalBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                NormalBean bean = (NormalBean) obj;
                if (bean.isSuccess()) {
                    Toast.makeText(ForgetPasswordTwoActivity.this, "密码更新成功", Toast.LENGTH_SHORT).show();
                    // Posted before finish so ForgetPasswordOneActivity, if it is still
                    // registered, closes as well.
                    EventBus.getDefault().post(new FogetPasswordDoneEvent());
                    finish();
                } else {
                    // On failure the screen stays open with its inputs intact, so the user can
                    // submit again.
                    Toast.makeText(ForgetPasswordTwoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String pwd1 = tfPassword.getText().toString();
        String pwd2 = tfPasswordC.getText().toString();

        // Each password must pass isValidPassword and the two must match. For example, "abc123"
        // and "abc124" keep the button grey even if each one is valid alone.
        if (CommonUtil.isValidPassword(pwd1) && CommonUtil.isValidPassword(pwd2) && pwd1.equals(pwd2)) {
            btnNext.setBackgroundResource(R.drawable.login_button_style);
            btnNext.setClickable(true);
        } else {
            btnNext.setBackgroundResource(R.drawable.gray_button_style);
            btnNext.setClickable(false);
        }
    }
}
