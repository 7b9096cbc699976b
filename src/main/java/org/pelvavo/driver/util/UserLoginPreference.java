/*
 * Keeps the last login's mobile and password and the auto-login flag in a private
 * SharedPreferences file named after this class, written synchronously with commit.
 */
package org.pelvavo.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * 保存登录信息(手机号, 密码, 是否自动登录)
 */
public class UserLoginPreference {

    private static final String KEY_NAME = "name";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_AUTO_LOGIN = "autologin";

    private SharedPreferences mPreferences;

    private UserLoginPreference(Context ctx) {
        mPreferences = ctx.getApplicationContext().getSharedPreferences(UserLoginPreference.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper, but all of them read the same file through the application
     * context.
     */
    public static UserLoginPreference instance(Context ctx) {
        return new UserLoginPreference(ctx);
    }

    /**
     * 返回[手机号, 密码], 没有保存时返回null
     */
    public ArrayList loadLoginInfo() {
        String name = mPreferences.getString(KEY_NAME, "");
        // An empty saved mobile counts as nothing saved; a missing password comes back as an empty
        // string.
        if (name.length() == 0) {
            return null;
        }
        ArrayList<String> info = new ArrayList<String>();
        info.add(name);
        info.add(mPreferences.getString(KEY_PWD, ""));
        return info;
    }

    public void saveLoginInfo(String name, String pwd) {
        mPreferences.edit()
                .putString(KEY_NAME, name)
                .putString(KEY_PWD, pwd)
                .commit();
    }

    public void saveAutoLoginInfo(boolean autoLogin) {
        mPreferences.edit()
                .putBoolean(KEY_AUTO_LOGIN, autoLogin)
                .commit();
    }
}
