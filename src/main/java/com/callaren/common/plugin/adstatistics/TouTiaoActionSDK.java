/*
 * Adapts the common calls to the bytedance AppLog SDK. init builds an InitConfig from the app's
 * name resource plus the platform and app ID from metadata, then starts AppLog. Registration and
 * purchase go through GameReportHelper, and setUserUniqueID goes through AppLog. Every other
 * method only logs, loginEvent included.
 */
package com.callaren.common.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.callaren.common.api.AdApi;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrCommonLogger;

public class TouTiaoActionSDK implements AdApi {
    @Override
    public void activateApp(Context context) {
        MrCommonLogger.d("TouTiaoActionSDK activateApp is called, but do nothing");
    }

    @Override
    public void init(Context context) {
        MrCommonLogger.d("TouTiaoActionSDK init is called");
        // Looks up a string resource named app_name in the hosting app's own package at runtime.
        // getIdentifier returns 0 when no such resource exists, and getString then throws
        // Resources.NotFoundException.
        int appNameId = context.getResources().getIdentifier("app_name", "string",
                context.getPackageName());
        String appName = context.getResources().getString(appNameId);

        // The platform name from metadata serves as the AppLog channel.
        String channel = MetadataHelper.getMrPlatform(context);
        String appId = MetadataHelper.getTouTiaoAppId(context);

        InitConfig config = new InitConfig(appId, channel);
        config.setAppName(appName);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.init(context, config);
    }

    @Override
    public void loginEvent(Context context, ResponseLoginData loginData) {
        MrCommonLogger.d("TouTiaoActionSDK loginEvent is called");

    }

    @Override
    public void onPause(Activity activity) {
        MrCommonLogger.d("TouTiaoActionSDK onPause is called, but do nothing");
    }

    @Override
    public void onResume(Activity activity) {
        MrCommonLogger.d("TouTiaoActionSDK onResume is called, but do nothing");
    }

    @Override
    public void payEvent(Context context, ResponseOrderData orderData) {
        MrCommonLogger.d("TouTiaoActionSDK payEvent is called");

        int amount = orderData.getPrice();
        // Only the price reaches the report, as the amount. Order ID, channel, order name and
        // payment type are null, the currency amount is 1 and success is always true, so every
        // call is reported as a successful purchase.
        String orderId = null;
        String channelType = null;
        // The currency type is the yuan symbol, not a code such as the CNY used by the other
        // adapters.
        String currencyType = "¥";
        boolean success = true;// 支付是否成功
        String orderName = null;
        String paymentType = null;
        int currencyAmount = 1;
        GameReportHelper.onEventPurchase(channelType, orderName, paymentType, currencyAmount,
                orderId, currencyType, success, amount);
    }

    @Override
    public void registerEvent(Context context, ResponseLoginData loginData) {
        MrCommonLogger.d("TouTiaoActionSDK registerEvent is called");
        // Registration is reported with a fixed method name and success true; loginData is not
        // read.
        GameReportHelper.onEventRegister("mrgame", true);
    }

    @Override
    public void roleCreate(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("TouTiaoActionSDK roleCreate is called");
    }

    @Override
    public void roleLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("TouTiaoActionSDK roleLevelUp is called");
    }

    @Override
    public void roleLogin(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("TouTiaoActionSDK roleLogin is called");
    }

    @Override
    public void roleVipLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("TouTiaoActionSDK roleVipLevelUp is called");
    }

    @Override
    public void setUserUniqueID(String uniqueId) {
        MrCommonLogger.d("TouTiaoActionSDK setUserUniqueID is called");
        AppLog.setUserUniqueID(uniqueId);
    }

    @Override
    public void startApp(Context context) {
        MrCommonLogger.d("TouTiaoActionSDK startApp is called, but do nothing");
    }
}
