// Stand-in for the Baidu map SDK (a map renderer, not served): a camera move to a MapStatus.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
