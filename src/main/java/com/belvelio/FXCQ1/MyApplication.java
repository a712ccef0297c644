/*
 * At application start-up, runs the base class onCreate and then passes the application to
 * CommonMrSdk.applicationOnCreate.
 */
package com.belvelio.FXCQ1;

import com.callaren.common.CommonMrSdk;
import com.tygrm.sdk.TYRApplication;

public class MyApplication extends TYRApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CommonMrSdk.getInstance().applicationOnCreate(this);
    }
}
