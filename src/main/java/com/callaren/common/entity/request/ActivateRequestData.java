package com.callaren.common.entity.request;

import android.content.Context;

public class ActivateRequestData extends RequestData {

    public ActivateRequestData(Context c) {
        super(c);
    }

    @Override
    public String getRequestUrl() {

        return "https://api.sdkhost.example/sdk/?ct=user&ac=activate";
    }
}
