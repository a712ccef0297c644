/*
 * Builds a runtime permission request for one activity. It checks every requested permission
 * against the manifest and asks the system only for those not yet granted. Instead of reading the
 * system's result callback, it waits for that activity's next resume, reads the grant state again
 * and reports the granted and denied sets to the listener. Static helpers check or request the
 * default permissions without a listener.
 */
package com.callaren.common.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：PermissionRequest.with(activity).permission(...).request(listener)
 * <p>
 * The system answers with its own dialog, during which the activity is paused; the result is read
 * when the activity resumes and reported once to the listener.
 */
public final class PermissionRequest {

    /**
     * Permissions the SDK needs for init: storage for the device id and activation files, phone
     * state for the IMEI.
     */
    public static final String[] DEFAULT_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Passed to the system but never compared here, because results are read from the grant state
     * on resume rather than from the request-code callback.
     */
    private static final int REQUEST_CODE = 1024;

    private final Activity activity;
    /**
     * Kept in insertion order without duplicates; the listener gets this list or subsets of it.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    /**
     * A repeated name, in one call or across calls, is kept once, so permission(A,
     * B).permission(A) asks for [A, B].
     */
    public PermissionRequest permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Throws ManifestPermissionException when a permission is not declared in the manifest.
     */
    public void request(final PermissionListener listener) {
        // Runs before any grant check, so an undeclared permission throws even when everything is
        // already granted.
        checkManifest(activity, permissions);
        ArrayList<String> notGranted = PermissionHelper.getNotGrantedPermissions(activity, permissions);
        // null means nothing is missing. The listener then hears at once with the full list, and
        // no lifecycle callback is registered.
        if (notGranted == null) {
            listener.hasPermission(permissions, true);
            return;
        }
        final Application application = activity.getApplication();
        // Registered before the system dialog is requested, so the resume that follows the dialog
        // cannot be missed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    // Unregisters on the first resume of this activity, so the listener is told
                    // once; resumes of other activities are ignored.
                    application.unregisterActivityLifecycleCallbacks(this);
                    report(listener);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        // Only the missing permissions are asked for; the ones already granted are left out.
        activity.requestPermissions(notGranted.toArray(new String[notGranted.size()]), REQUEST_CODE);
    }

    /**
     * Reads the grants again after the resume. If [A, B] was asked and B is still missing, the
     * listener gets hasPermission([A], false) and then noPermission([B], flag). If none was
     * granted, only noPermission is called. The flag tells whether any denied permission is
     * permanently denied.
     */
    private void report(PermissionListener listener) {
        ArrayList<String> denied = PermissionHelper.getNotGrantedPermissions(activity, permissions);
        if (denied == null) {
            listener.hasPermission(permissions, true);
            return;
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            listener.hasPermission(granted, false);
        }
        listener.noPermission(denied, PermissionHelper.anyPermanentlyDenied(activity, denied));
    }

    /**
     * True when none of the given permissions is missing.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return PermissionHelper.getNotGrantedPermissions(context, Arrays.asList(permissions)) == null;
    }

    /**
     * Asks the system for the default permissions not yet granted; the caller checks the result
     * when it resumes.
     */
    public static void requestPermissions(Context context) {
        // The context is cast to Activity, so it must be one. When all defaults are already
        // granted, nothing is requested.
        ArrayList<String> notGranted = PermissionHelper.getNotGrantedPermissions(context, Arrays.asList(DEFAULT_PERMISSIONS));
        if (notGranted != null) {
            ((Activity) context).requestPermissions(notGranted.toArray(new String[notGranted.size()]), REQUEST_CODE);
        }
    }

    /**
     * A failed package lookup leaves declared null, and an empty manifest list does the same; both
     * throw the exception without a permission name. Otherwise the first undeclared permission is
     * named in the exception.
     */
    private static void checkManifest(Context context, List<String> permissions) {
        String[] declared = null;
        try {
            declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (declared == null || declared.length == 0) {
            throw new ManifestPermissionException();
        }
        List<String> declaredList = Arrays.asList(declared);
        for (String permission : permissions) {
            if (!declaredList.contains(permission)) {
                throw new ManifestPermissionException(permission);
            }
        }
    }
}
