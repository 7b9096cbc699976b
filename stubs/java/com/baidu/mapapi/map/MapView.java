// Stand-in for the Baidu map SDK (a map renderer, not served): a plain view with a light grey
// background in place of the map; its BaiduMap keeps what the app puts on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE0E0E0);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
    }

    public void showZoomControls(boolean show) {
        // No zoom controls are drawn on the plain view: nothing to show or hide.
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        // Nothing is rendered, so there is no drawing to resume.
    }

    public void onPause() {
        // Nothing is rendered, so there is no drawing to pause.
    }

    public void onDestroy() {
        map.clear();
    }
}
