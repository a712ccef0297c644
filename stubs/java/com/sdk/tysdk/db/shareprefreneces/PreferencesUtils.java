/*
 * Stand-in for the TY SDK's preferences: whether the player has not yet opened the user centre,
 * stored for real in SharedPreferences.
 */
package com.sdk.tysdk.db.shareprefreneces;

import android.content.Context;

public class PreferencesUtils {
    private static final String PREFS = "tysdk_preferences";
    private static final String KEY_FIRST = "is_first";

    public static boolean isFirst(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_FIRST, true);
    }
}
