/*
 * Writes debug and error logs under one tag only after init has turned DEBUG_ON on. Until then,
 * and by default, d and e print nothing.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.util.Log;

public class MrCommonLogger {

    private static final String TAG = "mr_common_sdk_cn";

    private static boolean DEBUG_ON = false;

    public static void d(String msg){
        if(DEBUG_ON) Log.d(TAG,msg);
    }

    public static void e(String msg){
        if (DEBUG_ON) Log.e(TAG,msg);
    }

    public static void init(Context context) {
        String content = "mr_sdk_cn";
        // Logging is enabled only when SdCardFileHelper returns exactly "mr_sdk_cn" as the content
        // for "mr_sdk_cn.debug". Any other value, including null, turns it off.
        DEBUG_ON = content.equals(SdCardFileHelper.getContent(context,"mr_sdk_cn.debug"));
    }
}
