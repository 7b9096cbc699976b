/*
 * Wraps HttpUtil.post for server actions: it builds the URL from BASE_DOMAIN, logs each response
 * to a file and routes the result to an HttpCallback. With no beanClass, the raw body goes to
 * onSucceed. Otherwise the body is first read as a NormalBean. Code 1 ends the session instead of
 * calling back, and any other code reparses the body into beanClass. HTTP failures show a toast
 * and call onFailed. Only sendPost shows the activity's loading dialog while the request runs.
 */
package org.pelvavo.driver.service;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.event.LogoutEvent;
import org.pelvavo.driver.http.AsyncHttpResponseHandler;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.util.CommonUtil;

/**
 * http相关的服务类,封装post请求,自动loading对话框,失败处理
 *
 */
public class HttpService {
    /**
     * 向服务器发送post请求
     */
    public static void sendPost(final BaseActivity ctx, final String action,
                                final RequestParams params, final Class beanClass, final HttpCallback callback){
        CommonUtil.createLoadDataProgressDialog(ctx, 0, 0);
        // The action is appended as is, so action login yields BASE_DOMAIN + "login"; a leading
        // slash in action would double the separator.
        final String urlStr = HttpUtil.BASE_DOMAIN + action;
        HttpUtil.post(urlStr, params, new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                Log.d("Hello", "Start["+urlStr+"]");

                //启动loading
                if(ctx.isActivityForground()) {
                    // Shown only while the activity is in the foreground. onFinish dismisses it
                    // only if it is showing, so a dialog that was never shown is left alone.
                    ctx.getLoading().show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                //打印日志
                Log.d("Hello", "End["+urlStr+"]");

                //关闭loading
                if(ctx.getLoading().isShowing())
                    ctx.getLoading().dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                Log.d("Hello", "["+urlStr+"]:" + responseBody);
                CommonUtil.writeLogToOutfile("HTTP_OK." + urlStr + ":" + responseBody + "<--PARAM:"
                        + String.valueOf(params));

                //判断是否需要数据封装
                if(beanClass == null) {
                    // Without a bean class the caller gets the body as a String, with no code
                    // check and no logout.
                    callback.onSucceed(responseBody);

                }else{
                    // The body is parsed twice: here only to read code and msg, then again into
                    // beanClass.
                    NormalBean normalBean = HttpUtil.gson.fromJson(responseBody, NormalBean.class);
                    //不是success
                    if(normalBean.getCode()==1)
                    {
                        if(ctx instanceof  BaseActivity){
                            BaseActivity ac = (BaseActivity)ctx;
                            // Code 1 is treated as a lost session. The message is toasted, a
                            // LogoutEvent is posted and currUserInfo is cleared, which makes
                            // isLogin false. None of this happens in the background, and the
                            // callback is never called for code 1.
                            if(ac.isActivityForground()) {
                                Toast.makeText(ac, normalBean.getMsg(), Toast.LENGTH_SHORT).show();

                                //退出登录
                                EventBus.getDefault().post(new LogoutEvent());
                                UserAction.currUserInfo = null;
                            }
                        }
                    }else{
                        //封装成对象
                        Object bean = HttpUtil.gson.fromJson(responseBody, beanClass);
                        // Any other code, such as 0, reaches the caller as a beanClass instance
                        // typed as Object.
                        callback.onSucceed(bean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                Log.d("请求失败Hello", "[" + urlStr + "]:" + responseBody);
                //写入记录文件
                CommonUtil.writeLogToOutfile("HTTP_NG." + urlStr + ":" + responseBody + "<--PARAM:"
                        + String.valueOf(params));

                // The fixed failure toast appears before onFailed gets the raw body; the status
                // code and error are not passed on.
                Toast.makeText(ctx, "操作失败", Toast.LENGTH_SHORT).show();
                callback.onFailed(responseBody);
            }
        });
    }

    /**
     * 向服务器发送post请求,不显示loading
     */
    public static void sendPostWithoutLoading(final Activity ctx, final String action,
                                final RequestParams params, final Class beanClass, final HttpCallback callback){
        final String urlStr = HttpUtil.BASE_DOMAIN + action;
        // Same flow as sendPost minus the loading dialog, so any Activity can be passed.
        HttpUtil.post(urlStr, params, new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                Log.d("Hello", "Start["+urlStr+"]");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                //打印日志
                Log.d("Hello", "End["+urlStr+"]");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                Log.d("Hello", "["+urlStr+"]:" + responseBody);
                CommonUtil.writeLogToOutfile("HTTP_OK." + urlStr + ":" + responseBody + "<--PARAM:"
                        + String.valueOf(params));

                //判断是否需要数据封装
                if(beanClass == null) {
                    callback.onSucceed(responseBody);

                }else{
                    NormalBean normalBean = HttpUtil.gson.fromJson(responseBody, NormalBean.class);
                    //不是success
                    if(normalBean.getCode()==1)
                    {
                        // Here ctx may be a plain Activity. Then code 1 gives no toast and no
                        // logout, and the callback is still skipped.
                        if(ctx instanceof  BaseActivity){
                            BaseActivity ac = (BaseActivity)ctx;
                            if(ac.isActivityForground()) {
                                Toast.makeText(ac, normalBean.getMsg(), Toast.LENGTH_SHORT).show();

                                //退出登录
                                EventBus.getDefault().post(new LogoutEvent());
                                UserAction.currUserInfo = null;
                            }
                        }
                    }else{
                        //封装成对象
                        Object bean = HttpUtil.gson.fromJson(responseBody, beanClass);
                        callback.onSucceed(bean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                Log.d("请求失败Hello", "[" + urlStr + "]:" + responseBody);
                //写入记录文件
                CommonUtil.writeLogToOutfile("HTTP_NG." + urlStr + ":" + responseBody + "<--PARAM:"
                        + String.valueOf(params));

                // This toast needs only an Activity, so it shows for every caller, whatever its
                // foreground state.
                Toast.makeText(ctx, "操作失败", Toast.LENGTH_SHORT).show();
                callback.onFailed(responseBody);
            }
        });
    }
}
