/*
 * Stand-in for the PAP ad SDK: each call is logged with its arguments under the tag "PAPAction".
 */
package com.xunmeng.pap.action;

import android.content.Context;
import android.util.Log;

public class PAPAction {
    static final String TAG = "PAPAction";

    public static void init(Context context, String appId, String appSecret) {
        Log.i(TAG, "init " + appId + " " + appSecret);
    }
}
