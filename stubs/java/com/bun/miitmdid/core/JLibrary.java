/*
 * Stand-in for the MSA device-id SDK's loader (a device service, not rebuilt): logged only.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    public static void InitEntry(Context context) {
        Log.i(MdidSdkHelper.TAG, "InitEntry");
    }
}
