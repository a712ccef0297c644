/*
 * Asks the MSA SDK for the device's OAID and hands the result to one listener as a JSON object.
 * The answer arrives later through OnSupport, not as the return value of getDeviceIds.
 */
package com.callaren.common.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过MSA SDK获取设备标识（OAID），结果以 {"support": boolean, "OAID": String} 回调
 */
public class MiitHelper implements IIdentifierListener {

    public interface AppIdsUpdater {
        void OnIdsAvalid(JSONObject ids);
    }

    private AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        // This object is the SDK's listener. The returned code is only logged; the ids come back
        // through OnSupport.
        int code = MdidSdkHelper.InitSdk(context, true, this);
        MrCommonLogger.d("MdidSdkHelper InitSdk code: " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        JSONObject ids = new JSONObject();
        try {
            // support is true only when the SDK says so and also gives a supplier. With no
            // supplier the OAID is an empty string. A JSONException is printed, and the listener
            // still gets whatever was put.
            ids.put("support", isSupport && supplier != null);
            ids.put("OAID", supplier == null ? "" : supplier.getOAID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid(ids);
        }
    }
}
