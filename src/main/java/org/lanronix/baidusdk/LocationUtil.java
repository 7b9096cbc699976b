package org.lanronix.baidusdk;

import com.baidu.location.BDLocation;

/**
 * 最近一次的定位结果
 */
public class LocationUtil {

    /**
     * The last fix, null until the first one arrives. Set by BaseVCHelper.onReceiveLocation.
     */
    public static BDLocation currLocation;
}
