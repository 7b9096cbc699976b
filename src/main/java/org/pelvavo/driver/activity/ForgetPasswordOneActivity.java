/*
 * First step of a password reset: the user enters a phone number and a six-character SMS code. The
 * next button becomes clickable only when the number passes CommonUtil.isMobileNO and the code has
 * exactly six characters. Resend calls ForgetPasswordVCHelper.sendSmsCode, while the countdown
 * label and resend button are handed to the shared ResendSmsCodeUtil singleton. Next posts the
 * number and code for validation and, on success, opens ForgetPasswordTwoActivity with both
 * values. The screen closes on a FogetPasswordDoneEvent or on the back arrow.
 */
package org.pelvavo.driver.activity;

import android.content.Intent;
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
import org.pelvavo.driver.activityHelper.ForgetPasswordVCHelper;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.event.FogetPasswordDoneEvent;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.ResendSmsCodeUtil;

/**
 * 忘记密码，输入短信码
 */
public class ForgetPasswordOneActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tf_mobile)
    EditText tfMobile;
    @Bind(R.id.btn_resend)
    Button btnResend;
    @Bind(R.id.tf_sms_code)
    EditText tfSmsCode;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.lbCount)
    TextView lbCount;

    /**
     * Built in onCreate with this activity; onClickResend calls its sendSmsCode.
     */
    ForgetPasswordVCHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forget_password_one);
        ButterKnife.bind(this);

        helper = new ForgetPasswordVCHelper(this);

        // Both views go to the shared singleton before stop is called, so stop runs with this
        // screen's label and button already set.
        ResendSmsCodeUtil.getInstance().setLbCount(lbCount);
        ResendSmsCodeUtil.getInstance().setBtnResend(btnResend);
        ResendSmsCodeUtil.getInstance().stop();

        lbNavTitle.setText("验证手机");

        // One watcher serves both fields because afterTextChanged ignores its argument and
        // re-reads both texts each time.
        tfMobile.addTextChangedListener(this);
        tfSmsCode.addTextChangedListener(this);

        // Runs the check once to set the starting button state; passing null is fine because the
        // argument is never read. It runs after binding, so it overrides the clickability that
        // setOnClickListener gave the button.
        afterTextChanged(null);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    /**
     * ForgetPasswordTwoActivity posts this event after a successful reset, so both steps close
     * together. Unregistering first keeps later events from reaching this finishing screen.
     */
    public void onEvent(FogetPasswordDoneEvent e) {
        EventBus.getDefault().unregister(this);
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onClickGoback() {
        // Unregisters before finishing, like the event path.
        EventBus.getDefault().unregister(this);
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Both values are final so the callback can put them into the Intent. They are the texts
        // as of the tap, even if the user edits the fields during the request.
        final String mobile = tfMobile.getText().toString();
        final String code = tfSmsCode.getText().toString();

        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("code", code);

        // Only onSucceed is handled. When the response's isSuccess is false, a short toast reports
        // an invalid code and the screen stays open.
        HttpService.sendPost(this, "usr/validateSmsCode.shtml", params, NormalBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                NormalBean bean = (NormalBean) obj;
                if (bean.isSuccess()) {
                    // The number and code are passed on so the second step can send them again
                    // with the new password.
                    startActivity(new Intent(ForgetPasswordOneActivity.this, ForgetPasswordTwoActivity.class)
                            .putExtra("mobile", mobile).putExtra("code", code));
                }else {
                    Toast.makeText(ForgetPasswordOneActivity.this, "验证码无效", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.btn_resend)
    public void onClickResend() {
        helper.sendSmsCode();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = tfMobile.getText().toString();
        String code = tfSmsCode.getText().toString();
        // Only the code's length is checked: "123abc" passes, "12345" keeps the button grey, and
        // typing a sixth character enables it.
        if (CommonUtil.isMobileNO(mobile) && code.length() == 6) {
            btnNext.setBackgroundResource(R.drawable.login_button_style);
            btnNext.setClickable(true);
        } else {
            btnNext.setBackgroundResource(R.drawable.gray_button_style);
            btnNext.setClickable(false);
        }
    }

    // region getters
    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getLbNavTitle() {
        return lbNavTitle;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public EditText getTfMobile() {
        return tfMobile;
    }

    public Button getBtnResend() {
        return btnResend;
    }

    public EditText getTfSmsCode() {
        return tfSmsCode;
    }

    public Button getBtnNext() {
        return btnNext;
    }

    // endregion
}
