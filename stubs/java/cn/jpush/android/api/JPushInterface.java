// Stand-in for the JPush SDK (a push service, not served): gives this install a registration id
// and names the broadcast the app's push receiver listens for. Messages come as that broadcast:
// action ACTION_MESSAGE_RECEIVED with the text in EXTRA_MESSAGE (and EXTRA_EXTRA), sent by
// whoever acts as the push service (a test or a run).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushStandIn";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "registration id " + id + "; messages arrive as broadcast " + ACTION_MESSAGE_RECEIVED);
        }
    }

    public static void onResume(Context context) {
        if (debugMode) {
            Log.d(TAG, "resumed " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d(TAG, "paused " + context.getClass().getSimpleName());
        }
    }

    /** A random id made on first use and kept for this install. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }
}
