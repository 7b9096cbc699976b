/*
 * First step of changing the phone number: it shows the current user's mobile, lets the user
 * request an SMS code for it, and opens `ModifyMobileTwoActivity` once a code has been typed. The
 * shared `ResendSmsCodeUtil` singleton is given this screen's count label and resend button when
 * the screen is created. It is stopped at that point and reset after each successful send. Leaving
 * by the back arrow, or on a `FogetPasswordDoneEvent`, unregisters from `EventBus` before
 * finishing.
 */
package org.pelvavo.driver.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.SendSmsBean;
import org.pelvavo.driver.event.FogetPasswordDoneEvent;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.ResendSmsCodeUtil;

/**
 * The activity is its own `TextWatcher` for the SMS code field. Only `afterTextChanged` does any
 * work.
 */
public class ModifyMobileOneActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_1)
    TextView mLb1;
    @Bind(R.id.lb_mobile)
    TextView mLbMobile;
    @Bind(R.id.lb_count)
    TextView mLbCount;
    @Bind(R.id.btn_resend)
    Button mBtnResend;
    @Bind(R.id.tf_sms_code)
    EditText mTfSmsCode;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.lb_call_service)
    TextView mLbCallService;
    @Bind(R.id.v_call_service)
    LinearLayout mVCallService;
    @Bind(R.id.lb_2)
    TextView mLb2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_mobile_one);
        // Must run before any bound field is used. Until then the fields are null and every line
        // below would fail.
        ButterKnife.bind(this);
        mLbNavTitle.setText("修改手机号");
        mTfSmsCode.addTextChangedListener(this);
        // If `getMobile()` returns null, string concatenation shows the text "null" after the
        // label.
        mLbMobile.setText("手机号:" + UserAction.currUserInfo.getMobile());
        // Sets the Next button's starting state. The method reads the field rather than its
        // argument, so passing null is fine; the field starts empty, so Next starts gray and
        // unclickable.
        afterTextChanged(null);
        // The singleton keeps these views, so its later `reset()` and `stop()` calls act on this
        // screen's label and button.
        ResendSmsCodeUtil.getInstance().setLbCount(mLbCount);
        ResendSmsCodeUtil.getInstance().setBtnResend(mBtnResend);
        ResendSmsCodeUtil.getInstance().stop();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    /**
     * Unregisters first, then closes this screen when the event is posted.
     */
    public void onEvent(FogetPasswordDoneEvent event) {
        EventBus.getDefault().unregister(this);
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        // Same unregister-then-finish order as the event handler, so leaving by either path takes
        // the activity off the bus.
        EventBus.getDefault().unregister(this);
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // The typed code is neither checked nor passed on here. The only guard is the button's
        // clickability.
        startActivity(new Intent(this, ModifyMobileTwoActivity.class));
    }

    @OnClick(R.id.btn_resend)
    public void onClickResend() {
        String mobile = UserAction.currUserInfo.getMobile();
        RequestParams params = new RequestParams();
        // The request carries the current user's mobile and a fixed `type` of "1".
        params.add("mobile", mobile);
        params.add("type", "1");
        // The response is parsed into `SendSmsBean`. Only `onSucceed` is overridden, so other
        // outcomes fall to `HttpCallback`'s defaults.
        HttpService.sendPost(this, "usr/resetPwdSms.shtml", params, SendSmsBean.class,
                new HttpCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        SendSmsBean bean = (SendSmsBean) result;
                        // Only on success is the resend countdown restarted. Otherwise the
                        // server's message is shown and the countdown is left as it was.
                        if (bean.isSuccess()) {
                            Toast.makeText(ModifyMobileOneActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                            ResendSmsCodeUtil.getInstance().reset();
                        } else {
                            Toast.makeText(ModifyMobileOneActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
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
        // Any non-empty text enables Next. For example, "1" has length 1 and switches to
        // `login_button_style`, while clearing the field back to length 0 restores the gray,
        // unclickable button.
        if (mTfSmsCode.getText().toString().length() > 0) {
            mBtnNext.setBackgroundResource(R.drawable.login_button_style);
            mBtnNext.setClickable(true);
        } else {
            mBtnNext.setBackgroundResource(R.drawable.gray_button_style);
            mBtnNext.setClickable(false);
        }
    }
}
