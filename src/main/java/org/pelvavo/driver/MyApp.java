/*
 * Application subclass that runs once at process start. onCreate first reads the IS_DEBUG_MODE
 * meta-data flag, then sets up the logger, the crash handler, the Baidu map SDK and JPush, with
 * JPush's debug logging following that flag. The class also holds app-wide static settings:
 * location upload interval and distance, and the database name and version, which defaultDBUtil
 * uses to open the xUtils database.
 */
package org.pelvavo.driver;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.DbUtils;
import com.orhanobut.logger.Logger;

import org.pelvavo.driver.crash.CrashHandler;
import org.pelvavo.driver.util.CommonUtil;

public class MyApp extends Application {

    /**
     * Stays false until onCreate has read the meta-data, so code running before that sees release
     * mode.
     */
    public static boolean isDebugMode = false;

    // 是否点亮屏幕
    public static boolean getScreenOnMode() {
        // Always returns true; nothing reads a setting here.
        return true;
    }

    public static String DB_NAME = "driver.db";

    /**
     * When this is higher than the version stored on the device, DbUtils calls onUpgrade with both
     * numbers; the listener below only logs them, so this code makes no schema change.
     */
    public static int DB_VERSION = 4;

    // 间隔多长时间上传一次定位
    public static int MILLIS_FOR_UPLOAD_DRIVER_POSITION = 1000*60*5;
    // 移动多远上传一次定位
    public static int MIN_DISTANCE_POSITION_CHANGED = 20;

     /**
     * 默认数据库
     */
    public static DbUtils defaultDBUtil(Context ctx){
        return DbUtils.create(ctx, DB_NAME, MyApp.DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
                // Example log entry for an upgrade from 3 to 4: [3][4].
                CommonUtil.writeLogToOutfile("数据库升级结果:["+oldVersion+"]["+newVersion+"]");
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getBoolean returns false when the key is missing, so a manifest without the
            // flag runs in release mode.
            isDebugMode = appInfo.metaData.getBoolean( "IS_DEBUG_MODE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 日志框架初始
        Logger.init("司机");

        //获取CrashHandler对象
        CrashHandler crashHandler = CrashHandler.getInstance();
        //初始化
        crashHandler.init(getApplicationContext());

        //地图框架初始
        SDKInitializer.initialize(getApplicationContext());

        // 极光推送框架初始
        if (isDebugMode) {
            // This branch depends on isDebugMode having been read at the top of onCreate, so that
            // read must stay ahead of it.
            JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        } else {
            JPushInterface.setDebugMode(false);
        }
        // Runs after setDebugMode, so the logging choice is already in place when JPush starts.
        JPushInterface.init(this);     		// 初始化 JPush


    }



    @Override
    public void onTerminate() {

        super.onTerminate();



    }
}
