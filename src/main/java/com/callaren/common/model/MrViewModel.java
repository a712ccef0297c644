/*
 * Base for models that run one HTTP request on a background thread and hand the text result to a
 * subclass. executeTask first fills in the request's device id. It prefers the IMEI, then a cached
 * or freshly fetched oaid when the MSA SDK is enabled, then the Android ID. Only after that does
 * it start the task. doInBackground sends the request, and onPostExecute passes the result to
 * handleResponse on the main thread.
 */
package com.callaren.common.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.callaren.common.entity.request.RequestData;
import com.callaren.common.handler.CommonDataCacheHandler;
import com.callaren.common.present.MrBasePresent;
import com.callaren.common.utils.HttpRequestUtil;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MiitHelper;
import com.callaren.common.utils.MrCommonLogger;
import com.callaren.common.utils.MrDeviceIdUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * { @link LoginViewModel }
 * { @link PayViewModel }
 * { @link NoopViewModel }
 */
public abstract class MrViewModel extends AsyncTask<RequestData, Void, String> implements MrBaseModel {

    protected RequestData mRequestData;
    protected MrBasePresent mR2Present;

    /**
     * One single-thread executor is shared by every model, so requests from all instances run one
     * at a time, in submission order.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public MrViewModel(MrBasePresent present, RequestData data) {
        mR2Present = present;
        mRequestData = data;
    }

    @Override
    public boolean cancelTask() {
        // Passing true allows a running request thread to be interrupted. A cancelled AsyncTask
        // does not reach onPostExecute, so handleResponse is not called.
        return cancel(true);
    }

    @Override
    protected String doInBackground(RequestData... params) {
        // Only the first argument is used; executeTask always passes mRequestData as that single
        // argument.
        return HttpRequestUtil.sendRequest(params[0]);
    }

    /**
     * Every branch ends in one executeOnExecutor call, but the oaid branch may make it later, from
     * the MiitHelper callback. An AsyncTask can execute only once, so call this at most once per
     * instance.
     */
    @Override
    public void executeTask() {
        String imei = MrDeviceIdUtil.getImei(mRequestData.getCtx());
        if (TextUtils.isEmpty(imei)) {
            boolean enable = MetadataHelper.isMsaSdkEnable(mRequestData.getCtx());
            if (enable) {
                String cached = CommonDataCacheHandler.getOaid();
                if (TextUtils.isEmpty(cached)) {
                    MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                        @Override
                        public void OnIdsAvalid(JSONObject ids) {
                            boolean support = ids.optBoolean("support");
                            String oaid = "";
                            if (support) {
                                MrCommonLogger.d("oaid is available");
                                oaid = ids.optString("OAID", "");
                            }
                            // When the device reports no support or an empty oaid, the Android ID
                            // is used instead. It is also cached as the oaid, so later requests
                            // skip the lookup.
                            if (TextUtils.isEmpty(oaid)) {
                                MrCommonLogger.d("oaid is empty, user androidId");
                                oaid = MrDeviceIdUtil.getAndroidId(mRequestData.getCtx());
                            }
                            CommonDataCacheHandler.setOaid(oaid);
                            mRequestData.setImei(oaid);
                            executeOnExecutor(executor, mRequestData);
                        }
                    });
                    miitHelper.getDeviceIds(mRequestData.getCtx());
                } else {
                    MrCommonLogger.d("oaid cache is available");
                    mRequestData.setImei(CommonDataCacheHandler.getOaid());
                    executeOnExecutor(executor, mRequestData);
                }
            } else {
                MrCommonLogger.d("imei is empty, MsaSdk is not enable, use androidId");
                String androidId = MrDeviceIdUtil.getAndroidId(mRequestData.getCtx());
                mRequestData.setImei(androidId);
                executeOnExecutor(executor, mRequestData);
            }
        } else {
            MrCommonLogger.d("imei: " + imei);
            mRequestData.setImei(imei);
            executeOnExecutor(executor, mRequestData);
        }
    }

    protected abstract void handleResponse(String result);

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        handleResponse(result);
    }

}
