/*
 * Process-wide static holder for a device identifier string and two callbacks, one with no payload
 * and one carrying login data. Values live only in memory, and each setter replaces the previous
 * value.
 */
package com.callaren.common.handler;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.response.ResponseLoginData;

public class CommonDataCacheHandler {

    private static String oaid;
    private static MrCallback<Void> logoutListener;
    private static MrCallback<ResponseLoginData> switchAccListener;

    public static MrCallback<Void> getLogoutListener() {
        return logoutListener;
    }

    public static String getOaid() {
        return oaid;
    }

    public static MrCallback<ResponseLoginData> getSwitchAccListener() {
        return switchAccListener;
    }

    public static void setLogoutListener(MrCallback<Void> listener) {
        logoutListener = listener;
    }

    /**
     * MrViewModel.executeTask reads this value and skips the device-id lookup once a non-empty
     * oaid is cached here.
     */
    public static void setOaid(String oaid) {
        CommonDataCacheHandler.oaid = oaid;
    }

    public static void setSwitchAccListener(MrCallback<ResponseLoginData> listener) {
        switchAccListener = listener;
    }

}
