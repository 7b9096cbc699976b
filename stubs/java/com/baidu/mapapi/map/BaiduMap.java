// Stand-in for the Baidu map SDK (a map renderer, not served): draws nothing but keeps its state
// (overlays, info window, location data, camera) in public fields, so a test can look at them.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    public InfoWindow infoWindow;
    public MyLocationData myLocationData;
    public MapStatus mapStatus;
    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    /**
     * Moves the camera at once; the listener hears start, change and finish afterwards on the main
     * thread, as after a map's animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        final MapStatus status = update.status;
        mapStatus = status;
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
    }

    public void hideInfoWindow() {
        this.infoWindow = null;
    }
}
