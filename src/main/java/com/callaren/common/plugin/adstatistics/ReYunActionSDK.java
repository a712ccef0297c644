/*
 * Adapts the common calls to the ReYun Tracking SDK. init starts it with the app key and channel
 * ID from metadata. activateApp and startApp send named events, registerEvent sends the account
 * uid and payEvent sends a payment. Login, pause, resume, role and user-ID calls only log.
 */
package com.callaren.common.plugin.adstatistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.callaren.common.api.AdApi;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrCommonLogger;
import com.reyun.tracking.sdk.Tracking;

public class ReYunActionSDK implements AdApi {

    @Override
    public void activateApp(Context context) {
        MrCommonLogger.d("ReYunActionSDK activateApp is called");
        // Event names are fixed strings; activateApp and startApp differ only in the name sent.
        Tracking.setEvent("activateApp");
    }

    @Override
    public void init(Context context) {
        MrCommonLogger.d("ReYunActionSDK init is called");
        String appKey = MetadataHelper.getReYunAppKey(context);
        String channelId = MetadataHelper.getReYunChannelId(context);
        // The context is cast to Application, so init must be given the Application object itself;
        // any other Context subclass fails the cast with ClassCastException.
        Tracking.initWithKeyAndChannelId((Application) context, appKey,
                channelId);
    }

    @Override
    public void loginEvent(Context context, ResponseLoginData loginData) {
        // Login reports nothing to Tracking; only registration carries the account ID.
        MrCommonLogger.d("ReYunActionSDK loginEvent is called");
    }

    @Override
    public void onPause(Activity activity) {
        MrCommonLogger.d("ReYunActionSDK onPause is called,but do nothing");
    }

    @Override
    public void onResume(Activity activity) {
        MrCommonLogger.d("ReYunActionSDK onResume is called,but do nothing");
    }

    @Override
    public void payEvent(Context context, ResponseOrderData orderData) {
        MrCommonLogger.d("ReYunActionSDK payEvent is called");
        // Unlike the GDT adapter, the price is not scaled: a price of 6 is reported as 6.
        int value = orderData.getPrice();
        // The order ID is the order number. The payment type is "undefined" and the amount is the
        // int price in CNY.
        Tracking.setPayment(orderData.getCno(),
                "undefined", "CNY", value);
    }

    @Override
    public void registerEvent(Context context, ResponseLoginData loginData) {
        MrCommonLogger.d("ReYunActionSDK registerEvent is called");
        // Registration is reported with the uid alone; the username is not sent.
        Tracking.setRegisterWithAccountID(loginData.getUid());
    }

    @Override
    public void roleCreate(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("ReYunActionSDK roleCreate is called");
    }

    @Override
    public void roleLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("ReYunActionSDK roleLevelUp is called");

    }

    @Override
    public void roleLogin(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("ReYunActionSDK roleLogin is called");

    }

    @Override
    public void roleVipLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("ReYunActionSDK roleVipLevelUp is called");

    }

    @Override
    public void setUserUniqueID(String uniqueId) {
        MrCommonLogger.d("ReYunActionSDK setUserUniqueID is called, but do nothing");
    }

    @Override
    public void startApp(Context context) {
        MrCommonLogger.d("ReYunActionSDK startApp is called");
        Tracking.setEvent("startApp");
    }
}
