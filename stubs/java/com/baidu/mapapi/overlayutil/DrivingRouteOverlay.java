// Stand-in for the Baidu map SDK's route overlay helper (a map renderer, not served): puts a
// driving route on a BaiduMap as a line from its start to its end, with the start and end markers
// a subclass gives, and moves the camera over the route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {

    private final BaiduMap map;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        if (map == null || routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting();
        LatLng end = routeLine.getTerminal();
        if (start != null && end != null) {
            List<LatLng> points = new ArrayList<LatLng>();
            points.add(start);
            points.add(end);
            map.addOverlay(new PolylineOptions().points(points).color(getLineColor()));
        }
        BitmapDescriptor startMarker = getStartMarker();
        if (start != null && startMarker != null) {
            map.addOverlay(new MarkerOptions().position(start).icon(startMarker));
        }
        BitmapDescriptor terminalMarker = getTerminalMarker();
        if (end != null && terminalMarker != null) {
            map.addOverlay(new MarkerOptions().position(end).icon(terminalMarker));
        }
    }

    /** Centres the camera on the middle of the route, zoomed so both ends fit. */
    public void zoomToSpan() {
        if (map == null || routeLine == null
                || routeLine.getStarting() == null || routeLine.getTerminal() == null) {
            return;
        }
        LatLng start = routeLine.getStarting();
        LatLng end = routeLine.getTerminal();
        LatLng middle = new LatLng((start.latitude + end.latitude) / 2,
                (start.longitude + end.longitude) / 2);
        double span = Math.max(Math.abs(start.latitude - end.latitude),
                Math.abs(start.longitude - end.longitude));
        // One zoom level halves the degrees shown; level 1 shows the whole 360 degrees. One level
        // is taken off as a margin around the route.
        float zoom = 19;
        if (span > 0) {
            zoom = (float) Math.floor(Math.log(360 / span) / Math.log(2)) - 1;
            zoom = Math.max(3, Math.min(19, zoom));
        }
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(middle).zoom(zoom).build()));
    }

    /** The icon at the route's start; none by default. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** The icon at the route's end; none by default. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public int getLineColor() {
        return 0xFF3A7BD5;
    }
}
