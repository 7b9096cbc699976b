package org.pelvavo.driver.activityHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.driver.base.BaseActivity;

/**
 * Base of the screen helpers: owns the location client. Nothing is started here; every start()
 * or startLocation() asks for one fix, delivered to onReceiveLocation.
 */
public class BaseVCHelper implements BDLocationListener {

    public LocationClient mLocationClient;

    public BaseVCHelper(BaseActivity activity) {
        mLocationClient = new LocationClient(activity.getApplicationContext());
        mLocationClient.registerLocationListener(this);

        // 需要地址和位置描述, 百度经纬度坐标
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Subclasses call super first: the fix is kept in LocationUtil.currLocation.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        LocationUtil.currLocation = location;
    }

    /**
     * 请求一次新的定位
     */
    public void startLocation() {
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        } else {
            mLocationClient.requestLocation();
        }
    }
}
