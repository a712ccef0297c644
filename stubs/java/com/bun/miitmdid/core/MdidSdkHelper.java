/*
 * Stand-in for the MSA device-id SDK (a device service, not rebuilt): a device without the service,
 * so every request answers "not supported".
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    static final String TAG = "MdidSdkHelper";
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = -1;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        Log.i(TAG, "InitSdk: device not supported");
        listener.OnSupport(false, null);
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
