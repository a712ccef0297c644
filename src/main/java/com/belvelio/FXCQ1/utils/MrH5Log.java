/*
 * Writes H5 bridge messages to logcat at info level under one tag.
 */
package com.belvelio.FXCQ1.utils;

import android.util.Log;

/**
 * H5桥接日志
 */
public class MrH5Log {

    private static final String TAG = "MrH5Log";

    public static void show(String msg) {
        Log.i(TAG, msg);
    }
}
