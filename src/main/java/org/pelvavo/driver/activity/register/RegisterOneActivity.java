/*
 * Runs the first driver registration screen. The user enters a mobile number, requests an SMS
 * code, ticks the agreement and submits the code for server validation. Click handlers are wired
 * by the generated binder, and the TextWatcher callbacks turn the next button on or off.
 * ResendSmsCodeUtil drives the resend countdown. When the server accepts the code, the number and
 * code are stored in RegisterService before RegisterTwoActivity starts. The screen closes on back
 * or when a RegisterDoneEvent arrives.
 */
package org.pelvavo.driver.activity.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.apache.http.Header;
import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.bean.SendSmsBean;
import org.pelvavo.driver.event.RegisterDoneEvent;
import org.pelvavo.driver.http.AsyncHttpResponseHandler;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.service.RegisterService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.ResendSmsCodeUtil;

/**
 * Implements TextWatcher itself so that a single afterTextChanged handles edits in both input
 * fields.
 */
public class RegisterOneActivity extends BaseActivity implements TextWatcher {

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
    @Bind(R.id.iv_agree)
    ImageView ivAgree;
    @Bind(R.id.lb_agree)
    TextView lbAgree;
    @Bind(R.id.lb_rule)
    TextView lbRule;
    @Bind(R.id.lb_count)
    TextView lbCount;
    /**
     * Agreement starts unticked, so the next step is refused until the label has been tapped an
     * odd number of times.
     */
    private boolean mIsAgreeRule = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_one);
        // Binding must come before every use of the view fields below, or lbNavTitle and the
        // others would still be null.
        ButterKnife.bind(this);
        lbNavTitle.setText("司机注册");

        // Points the shared instance at this screen's countdown label and resend button, then
        // calls stop on it before any code has been requested from this screen.
        ResendSmsCodeUtil.getInstance().setLbCount(lbCount);
        ResendSmsCodeUtil.getInstance().setBtnResend(btnResend);
        ResendSmsCodeUtil.getInstance().stop();


        // Debug builds prefill both fields. setText runs before the watchers are attached, so this
        // prefill does not trigger afterTextChanged.
        if(MyApp.isDebugMode) {
            tfMobile.setText("13900000000");
            tfSmsCode.setText("147258369");
        }

        tfMobile.addTextChangedListener(this);
        tfSmsCode.addTextChangedListener(this);

        // Draws the unticked icon for the initial false state.
        updateAgreeUI();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    /**
     * EventBus delivers a posted RegisterDoneEvent here. Finishing closes this first step, which
     * otherwise stays in the back stack under the later registration screens.
     */
    public void onEvent(RegisterDoneEvent e) {
        finish();
    }


    /**
     * The icon is the only visible sign of mIsAgreeRule, so call this after every change of the
     * flag.
     */
    private void updateAgreeUI() {
        if (mIsAgreeRule) {
            ivAgree.setImageResource(R.mipmap.icon_dx_b);
        }else {
            ivAgree.setImageResource(R.mipmap.icon_dx_a);
        }
    }

    @OnClick(R.id.iv_left)
    public void onClickGoback() {
        finish();
    }

    @OnClick(R.id.lb_agree)
    public void onClickCheck() {
        mIsAgreeRule = !mIsAgreeRule;
        updateAgreeUI();
    }

    @OnClick(R.id.btn_next)
    public void onClickBtnNext() {
        final String mobile = tfMobile.getText().toString();
        final String code = tfSmsCode.getText().toString();
        // In debug mode the typed code is ignored and the fixed debug code is sent instead.
        final String smsCode = MyApp.isDebugMode?"147258369":code;

        // The checks run in this order and return at the first one that fires. For example, with
        // both fields empty and agreement unticked, only the agreement message is shown.
        if (CommonUtil.IF_COND_SHOW_MEG(!mIsAgreeRule, "请阅读并同意注册协议", this)) return;

        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(mobile), "请输入手机号", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(!CommonUtil.isMobileNO(mobile), "请输入正确格式的手机号", this)) return;

        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(smsCode), "请输入手机验证码", this)) return;

        RequestParams params = new RequestParams();
        params.add("mobile",mobile);
        params.add("code", smsCode);

        // Only onSucceed is overridden. The number and code go into RegisterService, and the next
        // screen starts, only when the response bean reports success.
        HttpService.sendPost(this, "usr/validateSmsCode.shtml", params, NormalBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object t) {
                NormalBean bean = (NormalBean) t;
                if (bean.isSuccess()) {
                    RegisterService.getInstance().setUsrName(mobile);
                    RegisterService.getInstance().setCode(smsCode);
                    startActivity(new Intent(RegisterOneActivity.this, RegisterTwoActivity.class));
                }else {
                    Toast.makeText(RegisterOneActivity.this, "验证码无效", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.btn_resend)
    public void onClickResend() {
        // Only the number is validated here, so neither agreement nor an entered code is needed to
        // request an SMS.
        final String mobile = tfMobile.getText().toString();
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(mobile), "请输入手机号", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(!CommonUtil.isMobileNO(mobile), "请输入正确格式的手机号", this)) return;

        RequestParams params = new RequestParams();
        params.add("mobile", mobile);

        // onStart shows this dialog and onFinish dismisses it, bracketing the request.
        final ProgressDialog loading = CommonUtil.createLoadDataProgressDialog(this, 0, 0);
        HttpUtil.post(HttpUtil.BASE_DOMAIN + "cli/sendSms.shtml", params, new AsyncHttpResponseHandler(){

            @Override
            public void onStart() {
                super.onStart();
                loading.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                Log.d("TAG", "onSuccess: " + content);
                // The body is parsed with the shared Gson instance. The countdown helper is reset
                // only when the server reports success.
                SendSmsBean bean = HttpUtil.gson.fromJson(content, SendSmsBean.class);
                if (bean.isSuccess()) {
                    Toast.makeText(RegisterOneActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
                    ResendSmsCodeUtil.getInstance().reset();
                }else {
                    // On a server-side refusal, the message from the response is shown as is.
                    Toast.makeText(RegisterOneActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                // A transport or HTTP failure gets a fixed message, and the countdown is not
                // reset.
                Toast.makeText(RegisterOneActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }

        });


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields are read on every edit, whichever one changed. Next becomes clickable only when
     * isMobileNO accepts the number and the code is exactly 6 characters long. For example, an
     * accepted number with 123456 enables it, while the same number with 12345 greys it out. The
     * 9-character debug code never meets this length check.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String mobile = tfMobile.getText().toString();
        String code = tfSmsCode.getText().toString();
        if (CommonUtil.isMobileNO(mobile) && code.length() == 6) {
            btnNext.setBackgroundResource(R.drawable.login_button_style);
            btnNext.setClickable(true);
        }else {
            btnNext.setBackgroundResource(R.drawable.gray_button_style);
            btnNext.setClickable(false);
        }
    }

}
