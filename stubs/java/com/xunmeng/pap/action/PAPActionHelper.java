/*
 * Stand-in for the PAP ad SDK's events: each call is logged with its arguments under the tag
 * "PAPAction".
 */
package com.xunmeng.pap.action;

import android.util.Log;

public class PAPActionHelper {

    public static void onEventOrderWay(int orderType, int money, boolean isOK) {
        Log.i(PAPAction.TAG, "onEventOrderWay " + orderType + " " + money + " " + isOK);
    }

    public static void onEventRegister(int registerType, boolean isOK) {
        Log.i(PAPAction.TAG, "onEventRegister " + registerType + " " + isOK);
    }
}
