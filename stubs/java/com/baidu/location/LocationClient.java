// Stand-in for the Baidu location SDK (a location device, not served): every start() and every
// requestLocation() delivers exactly one fix, later on the main thread, to every registered
// listener. The fix comes from settings of this machine (Java system properties):
// location.latitude, location.longitude, location.city, location.address, location.describe.
// With location.latitude unset there is no fix: latitude/longitude 0, no city, no address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final float RADIUS = 10f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        started = true;
        deliverOneFix();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        deliverOneFix();
    }

    private void deliverOneFix() {
        final BDLocation fix = readFix();
        final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    private BDLocation readFix() {
        BDLocation fix = new BDLocation();
        String latitude = System.getProperty("location.latitude");
        if (latitude == null || latitude.trim().length() == 0) {
            return fix;
        }
        fix.setLatitude(Double.parseDouble(latitude.trim()));
        String longitude = System.getProperty("location.longitude");
        if (longitude != null && longitude.trim().length() > 0) {
            fix.setLongitude(Double.parseDouble(longitude.trim()));
        }
        fix.setRadius(RADIUS);
        if (option.needAddress) {
            fix.setCity(System.getProperty("location.city"));
            fix.setAddrStr(System.getProperty("location.address"));
        }
        if (option.needLocationDescribe) {
            fix.setLocationDescribe(System.getProperty("location.describe"));
        }
        return fix;
    }
}
