/*
 * Tracks login state in static fields and gates actions behind login. A non-null currUserInfo
 * counts as logged in, and HttpService clears it when the server answers with code 1. loginIfNeed
 * either runs the caller's success callback at once and returns true, or, given an activity, opens
 * LoginMainActivity and returns false.
 */
package org.pelvavo.driver.manager;

import android.content.Intent;

import org.json.JSONObject;
import org.pelvavo.driver.activity.register.LoginMainActivity;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.DriverInfoBean;
import org.pelvavo.driver.bean.LoginBean;

/**
 * Monitor userinfo
 *
 */
public class UserAction {
    private static UserAction instance = new UserAction();

    private UserAction() {
    }

    public static UserAction getInstance() {
        return instance;
    }

    public static boolean isLogin() {
        return currUserInfo!=null;
    }
    public static LoginBean currUserInfo;
    public static JSONObject currClientOrderInfo;
    public static DriverInfoBean driverStatusInfo;

    /**
     * @return true: 已经登录，不需要登录,false: 未登录,有activity时会打开登录界面
     */
    public boolean loginIfNeed(BaseActivity activity, LoginCallBack loginCallBack) {
        boolean loggedIn = false;
        if (currUserInfo == null) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }

        // The callback runs synchronously, before true is returned.
        if(loggedIn) {
            loginCallBack.onLoginSuccess();
            loggedIn = true;
        }
        else {
            // With a null activity nothing is opened, no callback is called and false is returned.
            if (activity != null) {

                // The callback handed to LoginMainActivity does nothing on success or failure; the
                // caller learns of a later login only by checking again.
                LoginMainActivity.loginCall = new LoginCallBack() {
                    @Override
                    public void onLoginSuccess() {
                    }
                    @Override
                    public void onLoginFail() {

                    }
                };
                Intent it = new Intent(activity, LoginMainActivity.class);
                activity.startActivity(it);
                loggedIn = false;
            }
        }
        return loggedIn;
    }

    public interface LoginCallBack {
        public void onLoginSuccess();

        public void onLoginFail();
    }
}
