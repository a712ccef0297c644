/*
 * Reads named string values from the application's AndroidManifest meta-data. Every public getter
 * goes through getMetadataByName, which drops the first character of the stored string. The flag
 * getters count a value as true only if it is exactly "1" after that step, and getGdtPayWeights
 * parses it as an int with a default of 1. Null means the context, name, PackageManager,
 * ApplicationInfo or meta-data bundle is missing; "" means the key is absent or the lookup failed.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 获取 AndroidManifest 中的meta-data工具类
 */
public class MetadataHelper {


    /**
     * 获取OPPO appsecret
     */
    public static String getOppoAppsecret(Context context) {
        return getMetadataByName(context, "OPPO_APP_SECRET");
    }


    /**
     * 获取Quick product key
     */
    public static String getQuickProductKey(Context context) {
        return getMetadataByName(context, "QUICK_PRODUCT_KEY");
    }

    /**
     * 是否关闭启动页弹窗
     */
    public static boolean isCloseSplashDialog(Context context) {
        String key = "CLOSE_SPLASH_DIALOG";
        String value = getMetadataByName(context, key);
        // True only if the meta-data value is "1" after its first character is dropped; an absent
        // key gives "" and so false.
        return !TextUtils.isEmpty(value) && value.equals("1");
    }

    /**
     * 是否启用MSA SDK，默认不开启。
     */
    public static boolean isMsaSdkEnable(Context context) {
        String key = "MSA_SDK_ENABLE";
        String value = getMetadataByName(context, key);
        // Default is false: a missing key or any value other than "1" after the first character is
        // dropped disables it.
        return !TextUtils.isEmpty(value) && value.equals("1");
    }

    /**
     * 获取H5游戏地址
     */
    public static String getH5GameUrl(Context context) {
        return getMetadataByName(context, "H5_GAME_URL");
    }

    /**
     * 获取广告id
     */
    public static String getMrAdId(Context context) {
        return getMetadataByName(context, "Mr_ADID");
    }

    /**
     * 获取广告平台SDK名字
     */
    public static String getMrAdSdkName(Context context) {
        return getMetadataByName(context, "Mr_ADSDK_NAME");
    }

    /**
     * 获取gameId
     */
    public static String getMrGameId(Context context) {
        return getMetadataByName(context, "Mr_GAME_ID");
    }


    /**
     * 获取登录平台id
     */
    public static String getMrLoginPlatform(Context context) {
        return getMetadataByName(context, "Mr_LOGIN_PLATFORM");
    }

    /**
     * 获取平台id
     */
    public static String getMrPlatform(Context context) {
        return getMetadataByName(context, "Mr_PLATFORM");
    }

    public static String getTouTiaoAppId(Context context) {
        return getMetadataByName(context, "TOU_TIAO_APP_ID");
    }

    public static String getGDTAppSecretKey(Context context){
        return getMetadataByName(context, "GDT_APP_SECRET_KEY");
    }

    public static String getGDTUserActionSetID(Context context){
        return getMetadataByName(context, "GDT_USER_ACTION_SET_ID");
    }

    /**
     * 获取广点通支付权重，未配置时为1
     * @return  int
     */
    public static int getGdtPayWeights(Context context) {
        // Example: a stored value "x3" becomes "3" and gives 3. Missing or empty gives 1, and a
        // non-numeric value makes parseInt throw NumberFormatException to the caller.
        int weights = 1;
        String value = getMetadataByName(context, "GDT_PAY_WEIGHTS");
        if (!TextUtils.isEmpty(value)) {
            weights = Integer.parseInt(value);
        }
        return weights;
    }

    public static String getReYunChannelId(Context context) {
        return getMetadataByName(context, "REYUN_CHANNEL_ID");
    }

    public static String getReYunAppKey(Context context) {
        return getMetadataByName(context, "REYUN_APP_KEY");
    }

    /**
     * 获取meta-data 信息
     *
     * @param context
     * @param name
     */
    public static String getMetadataByName(Context context, String name) {
        if (context == null
                || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return null;
            }
            // GET_META_DATA is needed; without it applicationInfo.metaData is not filled in.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return null;
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return null;
            }
            // Bundle.getString gives null for a missing key and for a value that is not a String,
            // for example a number written directly in the manifest.
            String value = metaData.getString(name);
            if (value == null) {
                return "";
            }
            // 去掉值的首字符前缀
            value = value.substring(1);
            // Example: "a123" is returned as "123". An empty stored string makes substring throw,
            // and the catch then returns "".
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
