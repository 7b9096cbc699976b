// Stand-in for the Baidu map SDK (a map renderer, not served): nothing to set up, since no map
// engine or key check runs here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        // The stand-in map needs no engine, tiles or key: nothing to load.
    }
}
