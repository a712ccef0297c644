/*
 * Starts runtime permission requests for an activity and provides one process-wide call throttle.
 */
package com.callaren.common.utils;

import android.app.Activity;

import com.callaren.common.callback.MrPermsCallback;
import com.callaren.common.utils.permission.PermissionRequest;

public class PermissionHelper {
    private static long lastCallTime = 0;

    public static void requestPermissions(final Activity activity, final String[] permissions, final MrPermsCallback callback) {
        // the guidance listener reports to the caller and asks again after a refusal
        PermissionRequest.with(activity).permission(permissions).request(new PermissionGuidanceListener(callback, activity, permissions));
    }

    /**
     * The timestamp updates on every call, even a throttled one. With duration 1000 and calls at
     * 0, 500 and 1200 ms, the results are false, true, true, because each gap is measured from the
     * previous call; the first is false because lastCallTime starts at 0.
     */
    public static boolean isCalledWithinInterval(long duration) {
        long current = System.currentTimeMillis();
        boolean isCalled = (current - lastCallTime) < duration;
        lastCallTime = current;
        return isCalled;
    }
}
