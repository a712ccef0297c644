/*
 * Crash report request that adds the given message to the common parameters and posts them to the
 * crash upload URL.
 */
package com.callaren.common.entity.request;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.utils.MrRequestMap;

public class CrashRequestData extends RequestData {
    private String message;

    public CrashRequestData(Context c, String message) {
        super(c);

        this.message = message;
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // The message is put after the base fields, so the signature computed later in
        // signRequestParams covers it.
        MrRequestMap params = super.buildRequestParams();
        params.put("message", message);

        return params;
    }

    @Override
    public String getRequestUrl() {

        return MrCommonConstants.UPLOAD_CRASH_INFO_URL;
    }
}
