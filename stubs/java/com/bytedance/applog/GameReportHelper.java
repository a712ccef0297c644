/*
 * Stand-in for the TouTiao AppLog SDK's game events (ad statistics): each call is logged with its
 * arguments under the tag "AppLog".
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventPurchase(String channelType, String orderName, String paymentType, int currencyAmount,
                                       String orderId, String currencyType, boolean success, int amount) {
        Log.i(AppLog.TAG, "onEventPurchase " + channelType + " " + orderName + " " + paymentType + " " + currencyAmount
                + " " + orderId + " " + currencyType + " " + success + " " + amount);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "onEventRegister " + method + " " + success);
    }
}
