// Stand-in for the Baidu map SDK (a map renderer, not served): an image for the map, kept as the
// resource id or the view it was made from (no bitmap is drawn).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    /** The drawable resource id, or 0 when made from a view. */
    public final int resourceId;
    /** The view, or null when made from a resource. */
    public final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
