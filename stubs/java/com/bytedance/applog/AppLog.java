/*
 * Stand-in for the TouTiao AppLog SDK (ad statistics): each call is logged with its arguments under
 * the tag "AppLog".
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        // Only logs the config; the real SDK starts collecting and sending events.
        Log.i(TAG, "init " + config);
    }

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "setUserUniqueID " + id);
    }
}
