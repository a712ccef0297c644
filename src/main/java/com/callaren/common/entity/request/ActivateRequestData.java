/*
 * Activation request that sends only the common device and app parameters from the base class,
 * posted to the activation URL.
 */
package com.callaren.common.entity.request;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;

public class ActivateRequestData extends RequestData {

    public ActivateRequestData(Context c) {
        super(c);
    }

    @Override
    public String getRequestUrl() {

        return MrCommonConstants.ACTIVATE_URL;
    }
}
