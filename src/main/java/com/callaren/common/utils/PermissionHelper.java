package com.callaren.common.utils;

import android.app.Activity;

import com.callaren.common.callback.MrPermsCallback;
import com.callaren.common.utils.permission.PermissionRequest;

public class PermissionHelper {
    private static long lastCallTime = 0;

    public static void requestPermissions(final Activity activity, final String[] permissions, final MrPermsCallback callback) {
        // wraps the caller's callback for the permission request
        PermissionRequest.with(activity).permissions(permissions).request(new MrPermsCallback() {
            @Override
            public void onPermsGranted() {
                callback.onPermsGranted();
            }

            @Override
            public void onPermsDenied() {
                callback.onPermsDenied();
            }
        });
    }

    public static boolean isCalledWithinInterval(long duration) {
        long current = System.currentTimeMillis();
        boolean isCalled = (current - lastCallTime) < duration;
        lastCallTime = current;
        return isCalled;
    }
}
