/*
 * Groups static helpers used across the app: input checks, a progress dialog, push-id upload,
 * bitmap loading and saving, dp-to-pixel conversion, keeping the screen on, a log file, dialing,
 * notifications, order time formatting, distance between coordinates, and navigation through two
 * external map apps. The shared appContext is set only when setScreenAlwaysOn runs. Before then,
 * writeLogToOutfile does nothing and isInstallPackage returns false.
 */
package org.pelvavo.driver.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import org.apache.http.Header;
import org.pelvavo.driver.R;
import org.pelvavo.driver.activity.MainVC;
import org.pelvavo.driver.http.AsyncHttpResponseHandler;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具方法
 */
public class CommonUtil {

    public static final String APP_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String APP_GAODE_MAP = "com.autonavi.minimap";

    private static final String TAG = "CommonUtil";
    private static final String LOG_FILE_NAME = "driver_log.txt";
    /**
     * Channel id created on Android O and later by sendLocalNotification; all its notifications
     * share it.
     */
    private static final String NOTIFY_CHANNEL_ID = "driver_notify";
    /**
     * Matches 11 digits starting with 1 and a second digit from 3 to 9; for example "13800000000"
     * passes and "12800000000" fails.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Mean earth radius in metres used by getDistanceBetween, so distances come out in metres.
     */
    private static final double EARTH_RADIUS = 6371000;

    // 应用上下文, 第一个界面打开时记下(setScreenAlwaysOn)
    private static Context appContext;

    // 服务区域城市 (路线保存为"出发地-目的地", 城市名不能含"-")
    private static final String[] DEFAULT_CITIES = {
            "北京", "上海", "广州", "深圳", "东莞", "杭州", "南京", "成都", "武汉", "西安", "重庆"
    };

    /**
     * 条件成立时提示msg并返回true
     */
    public static boolean IF_COND_SHOW_MEG(boolean cond, String msg, Context ctx) {
        if (cond) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
        // Returning the condition lets a caller show the message and leave in one step, as in if
        // (IF_COND_SHOW_MEG(...)) return.
        return cond;
    }

    public static boolean isStringEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
    }

    public static boolean isValidPassword(String pwd) {
        // Only the length is checked, 6 to 16 characters inclusive; any characters are accepted.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    /**
     * 加载对话框(未显示), titleId/msgId为0时用默认文字
     */
    public static ProgressDialog createLoadDataProgressDialog(Context ctx, int titleId, int msgId) {
        ProgressDialog dialog = new ProgressDialog(ctx);
        if (titleId != 0) {
            dialog.setTitle(titleId);
        }
        dialog.setMessage(msgId != 0 ? ctx.getString(msgId) : "加载中...");
        // The back key cannot dismiss the dialog, so the caller must show it and call dismiss
        // itself.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 登录后上传推送注册id
     */
    public static void uploadDeviceToken(Context ctx) {
        try {
            // Without a logged-in user nothing is sent, since the request needs the user's token.
            if (UserAction.currUserInfo == null) {
                return;
            }
            RequestParams params = new RequestParams();
            params.add("token", UserAction.currUserInfo.getToken());
            params.add("deviceToken", JPushInterface.getRegistrationID(ctx));
            HttpUtil.post(HttpUtil.BASE_DOMAIN + "usr/uploadDeviceToken.shtml", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    Log.d(TAG, "uploadDeviceToken: " + responseBody);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    Log.d(TAG, "uploadDeviceToken failed: " + statusCode);
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged.
            Log.d(TAG, "uploadDeviceToken: " + e.getMessage());
        }
    }

    /**
     * 按比例缩小读取图片, 长边不超过maxSide; 失败返回null
     */
    public static Bitmap loadBitmapFromFile(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // A missing file or a non-image gives no positive size, so null is returned.
        if (longSide <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample size doubles until the long side fits. A 4000-pixel side with maxSide 1000
        // goes 1, 2, then 4; at 4, 4000/4 = 1000 is no longer larger, so the image decodes at
        // about 1000 pixels.
        while (longSide / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 保存为jpg文件, 自动创建目录
     */
    public static void saveJpgFile(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            throw new IOException("没有图片数据: " + path);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Fails only when the directory is missing and cannot be created; an existing directory is
        // used as it is.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90; compress returning false is turned into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("图片保存失败: " + path);
            }
            out.flush();
        } finally {
            // Closed in finally, so the file handle is released even when compression fails.
            out.close();
        }
    }

    public static int dip2px(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. 10 dp at density 1.5 gives 15.5, cast to 15; 1
        // dp at density 2.625 gives 3.125, cast to 3.
        return (int) (dp * density + 0.5f);
    }

    public static String[] getDefaultCities() {
        // Returns a clone, so callers cannot change the shared city list.
        return DEFAULT_CITIES.clone();
    }

    /**
     * 屏幕常亮设置
     */
    public static void setScreenAlwaysOn(Activity activity, boolean alwaysOn) {
        // This is the only place appContext is set, so the log file and the package check work
        // only after some screen has called this.
        appContext = activity.getApplicationContext();
        if (alwaysOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 写入日志文件(应用files目录), 不抛出异常
     */
    public static void writeLogToOutfile(String msg) {
        Context ctx = appContext;
        if (ctx == null) {
            return;
        }
        Writer writer = null;
        try {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            // The second argument true opens the file for appending, so each call adds one
            // timestamped line.
            writer = new OutputStreamWriter(new FileOutputStream(new File(ctx.getFilesDir(), LOG_FILE_NAME), true), "UTF-8");
            writer.write(time + " " + msg + "\n");
        } catch (Exception e) {
            // Any failure is logged to logcat and swallowed, so a crash handler calling this is
            // not interrupted.
            Log.d(TAG, "writeLogToOutfile: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.d(TAG, "writeLogToOutfile: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 打开拨号界面
     */
    public static void tryMakeCall(Context ctx, String phone) {
        if (isStringEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "tryMakeCall: " + e.getMessage());
        }
    }

    /**
     * 状态栏通知, 点击打开主界面
     */
    public static void sendLocalNotification(Context ctx, String title, String text, int id) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(ctx, MainVC.class);
        // These flags bring an existing main screen to the front instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 and later accept FLAG_IMMUTABLE, which stops the receiver of the pending
            // intent from changing it.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // id is also the request code. Different ids keep separate pending intents, while reusing
        // an id updates the earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, id, intent, flags);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFY_CHANNEL_ID, "订单消息",
                    NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel that already exists changes nothing, so this may run on every
            // notification.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(ctx, NOTIFY_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(ctx);
        }
        builder.setSmallIcon(R.mipmap.m_cc)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // Posting with an id already shown replaces that notification.
        manager.notify(id, builder.build());
    }

    /**
     * 订单时间 "yyyy-MM-dd HH:mm:ss" 转为 "MM-dd HH:mm"
     */
    public static String convertOrderTimeFormat(String goTime) {
        if (goTime == null) {
            // null gives an empty string.
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(goTime);
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Text that does not start with the expected pattern comes back unchanged.
            return goTime;
        }
    }

    /**
     * 两点间球面距离(米)
     */
    public static double getDistanceBetween(double lon1, double lat1, double lon2, double lat2) {
        // Each point is passed as longitude first, then latitude.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        // This is the haversine formula. Two points one degree of latitude apart on the same
        // meridian come out at about 111195 metres.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isInstallPackage(String packageName) {
        Context ctx = appContext;
        if (ctx == null || packageName == null) {
            return false;
        }
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException means the package is not installed.
            return false;
        }
    }

    /**
     * 百度地图驾车导航到指定地点
     */
    public static void openBaiduMap(Context ctx, double longitude, double latitude, String name, String extra) {
        // The Baidu URI puts latitude before longitude and asks for a driving route.
        String uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + Uri.encode(name == null ? "" : name) + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to the package means only that app may open it. If it is absent, the
        // ActivityNotFoundException is logged and nothing opens.
        intent.setPackage(APP_BAIDU_MAP);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "openBaiduMap: " + e.getMessage());
        }
    }

    /**
     * 高德地图导航到指定地点
     */
    public static void openGaoDeMap(Context ctx, double longitude, double latitude, String name, String extra) {
        // The app's own label is sent as sourceApplication.
        String appName = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
        String uri = "androidamap://navi?sourceApplication=" + Uri.encode(appName)
                + "&poiname=" + Uri.encode(name == null ? "" : name)
                + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // As with Baidu, without the app installed the exception is only logged.
        intent.setPackage(APP_GAODE_MAP);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "openGaoDeMap: " + e.getMessage());
        }
    }
}
