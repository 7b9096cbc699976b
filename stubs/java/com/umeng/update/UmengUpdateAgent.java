// Stand-in for the Umeng update SDK (an app update service, not served): the check always finds
// no newer version, so nothing is shown.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    private static boolean updateOnlyWifi;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        Log.d("UmengUpdateStandIn", "update check (wifi only: " + updateOnlyWifi + "): no update found");
    }
}
