/*
 * Stand-in for the SwiftPass payment SDK (billing, not rebuilt): the mini-program flow's return tag
 * is logged under the tag "UnifiedPay".
 */
package com.swiftfintech.pay.activity;

import android.content.Context;
import android.util.Log;

public class UnifiedPay {
    public static void sendTag(Context context) {
        Log.i("UnifiedPay", "sendTag " + context.getClass().getName());
    }
}
