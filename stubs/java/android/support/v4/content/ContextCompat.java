/*
 * Stand-in for the part of the Android support library that support-v4 r7 lacks: hands the
 * permission check on to the platform.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // A null permission is passed on here, while the support library throws
        // IllegalArgumentException first.
        return context.checkSelfPermission(permission);
    }
}
