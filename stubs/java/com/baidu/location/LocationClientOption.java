// Stand-in for the Baidu location SDK (a location device, not served): what a LocationClient is
// asked for. The address and the description are only filled in when asked for; the coordinate
// type, GPS and scan span are kept but change nothing (one fix per request, in the coordinates the
// machine's setting gives).
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;
    boolean needLocationDescribe;
    String coorType;
    boolean openGps;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
