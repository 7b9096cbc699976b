/*
 * Requests a password-reset SMS code for the mobile number typed into ForgetPasswordOneActivity.
 * sendSmsCode checks the number for emptiness and then for format, and each
 * CommonUtil.IF_COND_SHOW_MEG guard that returns true ends the method before any request is sent.
 */
package org.pelvavo.driver.activityHelper;

import android.widget.Toast;

import org.pelvavo.driver.activity.ForgetPasswordOneActivity;
import org.pelvavo.driver.bean.SendSmsBean;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.ResendSmsCodeUtil;

public class ForgetPasswordVCHelper {

    ForgetPasswordOneActivity mActivity;
    public ForgetPasswordVCHelper(ForgetPasswordOneActivity activity){
        mActivity = activity;
    }

    public void sendSmsCode(){
        final String mobile = mActivity.getTfMobile().getText().toString();
        // The empty check comes first, so an empty field is reported as missing rather than as a
        // wrong format.
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(mobile),
                "请输入手机号", mActivity))
            return;

        if (CommonUtil.IF_COND_SHOW_MEG(
                !CommonUtil.isMobileNO(mobile), "请输入正确格式的手机号",
                mActivity))
            return;

        RequestParams params = new RequestParams();

        // The number is sent exactly as typed; it is not trimmed first.
        params.add("mobile", mobile);
        //type：发送类型（1：发送重置密码短信）
        params.add("type", "1");

        HttpService.sendPost(mActivity, "usr/resetPwdSms.shtml",
                params, SendSmsBean.class, new HttpCallback() {

                    @Override
                    public void onSucceed(Object obj) {
                        SendSmsBean bean = (SendSmsBean) obj;
                        // ResendSmsCodeUtil's shared instance is reset only when the server
                        // confirms the send; a reply with success false shows the server's msg
                        // instead.
                        if (bean.isSuccess()) {
                            Toast.makeText(mActivity,
                                    "验证码发送成功", Toast.LENGTH_SHORT).show();
                            ResendSmsCodeUtil.getInstance().reset();

                        } else {
                            Toast.makeText(mActivity,
                                    bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
