// Stand-in for the Baidu map SDK (a map renderer, not served): something put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
