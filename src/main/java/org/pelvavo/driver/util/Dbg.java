/*
 * Logs messages at debug level under the tag Dbg, only while MyApp.isDebugMode is true.
 */
package org.pelvavo.driver.util;

import android.util.Log;

import org.pelvavo.driver.MyApp;

/**
 * 调试日志, 只在调试模式输出
 */
public class Dbg {

    private static final String TAG = "Dbg";

    public static void debug(String msg) {
        if (MyApp.isDebugMode) {
            Log.d(TAG, msg);
        }
    }
}
