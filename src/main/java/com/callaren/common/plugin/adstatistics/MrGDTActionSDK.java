/*
 * Adapts the common ad-statistics calls to the GDTAction tracking SDK. init configures it with the
 * user action set ID and secret key from app metadata. Login, register, start-app, resume and
 * purchase each become a named logAction event, while the role methods, activateApp and onPause
 * only log.
 */
package com.callaren.common.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;

import com.callaren.common.api.AdApi;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrCommonLogger;
import com.qq.gdt.action.GDTAction;

import org.json.JSONObject;

/**
 * 广点通互动跟踪SDK
 * <p>
 */
public class MrGDTActionSDK implements AdApi {

    @Override
    public void activateApp(Context context) {
        MrCommonLogger.d("MrGDTActionSDK activateApp is called, but do nothing");
    }

    @Override
    public void init(Context context) {
        MrCommonLogger.d("MrGDTActionSDK init is called");
        GDTAction.init(context,
                MetadataHelper.getGDTUserActionSetID(context),
                MetadataHelper.getGDTAppSecretKey(context));
    }

    @Override
    public void loginEvent(Context context, ResponseLoginData loginData) {
        MrCommonLogger.d("MrGDTActionSDK loginEvent is called");
        // Login and register send fixed action names with no user data; loginData is not read.
        GDTAction.logAction("LOGIN");
    }

    @Override
    public void onPause(Activity activity) {
        MrCommonLogger.d("MrGDTActionSDK onPause is called, but It do nothing");
    }

    @Override
    public void onResume(Activity activity) {
        MrCommonLogger.d("MrGDTActionSDK onResume is called");
        // A resume is reported exactly like a start, as a START_APP action.
        startApp(activity);
    }

    @Override
    public void payEvent(Context context, ResponseOrderData orderData) {
        MrCommonLogger.d("MrGDTActionSDK payEvent is called");
        try {
            JSONObject payload = new JSONObject();
            // A price of 0 sends PURCHASE with an empty payload that has no value key.
            int value = orderData.getPrice();
            if (value != 0) {
                // The value is price times 100 times the metadata pay weight; a price of 6 with a
                // weight of 1 gives 600.
                payload.put("value", value * 100 * MetadataHelper.getGdtPayWeights(context));
            }

            GDTAction.logAction("PURCHASE", payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerEvent(Context context, ResponseLoginData loginData) {
        MrCommonLogger.d("MrGDTActionSDK registerEvent is called");
        GDTAction.logAction("REGISTER");
    }

    @Override
    public void roleCreate(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("MrGDTActionSDK roleCreate is called, but do nothing");
    }

    @Override
    public void roleLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("MrGDTActionSDK roleLevelUp is called, but do nothing");

    }

    @Override
    public void roleLogin(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("MrGDTActionSDK roleLogin is called, but do nothing");

    }

    @Override
    public void roleVipLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("MrGDTActionSDK roleVipLevelUp is called, but do nothing");

    }

    @Override
    public void setUserUniqueID(String uniqueId) {
        MrCommonLogger.d("MrGDTActionSDK setUserUniqueID is called");
        GDTAction.setUserUniqueId(uniqueId);
    }

    @Override
    public void startApp(Context context) {
        MrCommonLogger.d("MrGDTActionSDK startApp is called");
        GDTAction.logAction("START_APP");
    }
}
