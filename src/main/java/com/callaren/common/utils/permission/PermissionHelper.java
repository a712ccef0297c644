/*
 * Static permission checks that split a requested list into granted and missing entries.
 * Install-packages and overlay permissions are checked through the package manager and the
 * Settings API rather than checkSelfPermission. The phone-call and phone-number permissions are
 * treated as satisfied below API 26. The two "any" helpers skip those settings-page permissions
 * and use checkSelfPermission plus the rationale flag to tell permanent denials apart.
 */
package com.callaren.common.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

final class PermissionHelper {

    /**
     * Returns null below API 23 or when nothing is missing, never an empty list; otherwise returns
     * missing entries in input order, with duplicates kept.
     */
    static ArrayList<String> getNotGrantedPermissions(final Context context, final List<String> permissions) {
        if (!isAtLeastM())
            return null;

        ArrayList<String> notGrantedPermissions = null;
        // 判读授权结果
        for (String enqueuedPermission : permissions) {
            // Install-packages is judged by canInstallApps, because it is granted on a settings
            // page, not by a runtime dialog.
            if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(enqueuedPermission)) {
                if (!canInstallApps(context)) {
                    if (notGrantedPermissions == null)
                        notGrantedPermissions = new ArrayList<>();
                    notGrantedPermissions.add(enqueuedPermission);
                }
                continue;
            }

            if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(enqueuedPermission)) {
                if (!canShowOverlays(context)) {
                    if (notGrantedPermissions == null)
                        notGrantedPermissions = new ArrayList<>();
                    notGrantedPermissions.add(enqueuedPermission);
                }
                continue;
            }

            // Below API 26 these two permissions are skipped, so they never appear as missing.
            if ((android.Manifest.permission.ANSWER_PHONE_CALLS.equals(enqueuedPermission) ||
                    android.Manifest.permission.READ_PHONE_NUMBERS.equals(enqueuedPermission)) &&
                    !isAtLeastO())
                continue;

            if (context.checkSelfPermission(enqueuedPermission) == PackageManager.PERMISSION_DENIED) {
                if (notGrantedPermissions == null)
                    notGrantedPermissions = new ArrayList<>();
                notGrantedPermissions.add(enqueuedPermission);
            }
        }

        return notGrantedPermissions;
    }

    static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Permanently denied means denied with no rationale to show; it is always false below API 23
     * and for the two phone permissions below API 26.
     */
    private static boolean isPermanentlyDenied(final Activity activity, final String permission) {
        if ((android.Manifest.permission.ANSWER_PHONE_CALLS.equals(permission) ||
                android.Manifest.permission.READ_PHONE_NUMBERS.equals(permission)) &&
                !isAtLeastO())
            return false;

        return (isAtLeastM()) && (activity.checkSelfPermission(permission) ==
                PackageManager.PERMISSION_DENIED) && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Returns true at the first permanently denied entry; an empty list, or one with only
     * settings-page permissions, gives false.
     */
    static boolean anyPermanentlyDenied(final Activity activity,
                                        List<String> permissions) {

        for (String permission : permissions) {
            // 授权跳转的不算
            if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission) ||
                    android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission))
                continue;

            if (isPermanentlyDenied(activity, permission))
                return true;
        }

        return false;
    }

    static boolean canInstallApps(final Context context) {
        // Below API 26 there is no per-app install switch, so the result is true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                context.getPackageManager().canRequestPackageInstalls()
                : true;
    }

    static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns true at the first entry that can still be requested; an empty list gives false.
     */
    static boolean anyNotPermanentlyDenied(final Activity activity,
                                           List<String> permissions) {
        for (String permission : permissions) {
            // 授权跳转的不算
            if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission) ||
                    android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission))
                continue;

            if (!isPermanentlyDenied(activity, permission))
                return true;
        }

        return false;
    }

    static boolean canShowOverlays(final Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                Settings.canDrawOverlays(context)
                : true;
    }
}
