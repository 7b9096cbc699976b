/*
 * Runs a repeating loop on the main looper. requestRunnable starts the location client or asks it
 * for a fix, then reposts itself. Each fix lands in onReceiveLocation, which compares it with the
 * last uploaded position and time. When a threshold is met, it sends the coordinates with the
 * user's token and ignores the reply.
 */
package org.pelvavo.driver.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.apache.http.Header;
import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.http.AsyncHttpResponseHandler;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.util.CommonUtil;

/**
 * 定时上传司机位置: asks a fix every MILLIS_FOR_UPLOAD_DRIVER_POSITION ms and posts it to
 * dri/repLoc when the driver moved MIN_DISTANCE_POSITION_CHANGED metres or that time passed.
 * Started once, never stopped.
 */
public class UserLocationService implements BDLocationListener {

    private static UserLocationService instance;

    private Context mContext;
    private LocationClient mLocationClient;
    private Handler mHandler;
    /**
     * Set once and never reset, so later startUploadMyPostion calls do nothing and the loop is
     * never doubled.
     */
    private boolean isUploading;

    // 上次上传的位置和时间
    private double lastLatitude;
    private double lastLongitude;
    private long lastUploadTime;
    /**
     * False until the first upload, which forces that first fix through even though lastLatitude
     * and lastLongitude still hold 0.
     */
    private boolean hasUploaded;

    public static synchronized UserLocationService getInstance(Context ctx) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no reference to the
            // caller's Activity.
            instance = new UserLocationService(ctx.getApplicationContext());
        }
        return instance;
    }

    private UserLocationService(Context ctx) {
        mContext = ctx;
        // The handler uses the main looper, so the repeating request runs on the main thread
        // whichever thread started it.
        mHandler = new Handler(Looper.getMainLooper());
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            // The first run starts the client, which delivers its first fix; later runs request a
            // fresh fix.
            if (mLocationClient.isStarted()) {
                mLocationClient.requestLocation();
            } else {
                mLocationClient.start();
            }
            mHandler.postDelayed(this, MyApp.MILLIS_FOR_UPLOAD_DRIVER_POSITION);
        }
    };

    public void startUploadMyPostion() {
        if (isUploading) {
            return;
        }
        isUploading = true;
        requestRunnable.run();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes arriving while nobody is logged in are dropped and do not move the last-upload
        // state.
        if (location == null || UserAction.currUserInfo == null) {
            return;
        }
        // elapsedRealtime counts from boot and ignores wall-clock changes, so a clock adjustment
        // cannot block or force an upload.
        long now = SystemClock.elapsedRealtime();
        boolean needUpload = !hasUploaded
                || now - lastUploadTime >= MyApp.MILLIS_FOR_UPLOAD_DRIVER_POSITION
                || CommonUtil.getDistanceBetween(lastLongitude, lastLatitude,
                location.getLongitude(), location.getLatitude()) >= MyApp.MIN_DISTANCE_POSITION_CHANGED;
        if (!needUpload) {
            return;
        }
        // State moves before the request is sent, so a failed upload still counts and the next one
        // waits for the time or distance threshold again.
        hasUploaded = true;
        lastLatitude = location.getLatitude();
        lastLongitude = location.getLongitude();
        lastUploadTime = now;

        RequestParams params = new RequestParams();
        // x carries the latitude and y the longitude.
        params.add("x", "" + location.getLatitude());
        params.add("y", "" + location.getLongitude());
        params.add("token", UserAction.currUserInfo.getToken());
        HttpUtil.post(HttpUtil.BASE_DOMAIN + "dri/repLoc.shtml", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // 上传结果不需要处理
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // 失败不处理, 之后的定位照常上传
            }
        });
    }
}
