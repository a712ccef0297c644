/*
 * Callback with one no-argument method, onPermissions, for permission handling.
 */
package com.callaren.common.callback;

public interface MrPermsCallback {

    void onPermissions();
}
