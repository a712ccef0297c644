/*
 * Stand-in for the TY channel SDK's utilities: the newest message times it keeps, stored for real in
 * SharedPreferences.
 */
package com.tygrm.sdk;

import android.content.Context;

public class TYRUtils {
    private static final String PREFS = "tyr_utils";

    public static void setIsBlockNewMsgTime(Context context, long time, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, time).apply();
    }

    public static long getIsBlockNewMsgTime(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
