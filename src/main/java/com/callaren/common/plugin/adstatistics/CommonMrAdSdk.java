/*
 * Routes app, account, role and payment events to one ad-statistics implementation chosen at
 * runtime. init reads an SDK class name from the app metadata, loads that class from this package
 * by reflection and calls its init. Every event method then forwards to it, but only if that
 * succeeded. Calls made before init, or after an init that found no name or could not load the
 * class, are silently dropped, so init must run first. The instance is a lazily created
 * process-wide singleton.
 */
package com.callaren.common.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.callaren.common.api.AdApi;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrCommonLogger;

/**
 * 公用广告统计类
 * <p>
 */
public class CommonMrAdSdk {
    private static final String MRGDTACTIONSDK = "MrGDTActionSDK";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CommonMrAdSdk SINGLETON;


    // 具体干活的广告SDK
    private AdApi adApi;

    // 是否初始化成功
    private boolean isInit;

    public static CommonMrAdSdk getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (SINGLETON == null) {
            synchronized (CommonMrAdSdk.class) {
                if (SINGLETON == null) {
                    SINGLETON = new CommonMrAdSdk();
                }
            }
        }
        return SINGLETON;
    }

    private CommonMrAdSdk() {

    }

    // 反射获取具体干活的广告类
    private <T extends AdApi> T getAdApi(String className) {
        // Only classes in this package can be loaded. For example, the metadata name
        // "MrGDTActionSDK" resolves to com.callaren.common.plugin.adstatistics.MrGDTActionSDK.
        className = "com.callaren.common.plugin.adstatistics." + className;
        // 获取具体干活的广告类类对象
        Class clazz = null;
        AdApi adApi = null;
        try {
            // The class needs an accessible no-argument constructor for newInstance; a missing
            // class, inaccessible constructor or failed instantiation is logged and leaves adApi
            // null.
            clazz = Class.forName(className);
            adApi = (AdApi) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            MrCommonLogger.d(e.getMessage());
        } catch (IllegalAccessException e) {
            MrCommonLogger.d(e.getMessage());
        } catch (InstantiationException e) {
            MrCommonLogger.d(e.getMessage());
        }

        // When the class was found but could not be instantiated, adApi is still null, so null is
        // returned in that case too; init treats null as no SDK.
        if (clazz == null) {
            return null;
        }
        return (T) adApi;

    }

    /**
     * 账号激活时间
     *
     * @param activity
     */
    public void activateApp(Activity activity) {
        // Every forwarding method uses this guard: isInit is true only after init loaded an
        // implementation and ran its init.
        if (!isInit) {
            return;
        }
        adApi.activateApp(activity);
    }


    /**
     * 是要否初始化调用什么代码需要具体SDK提供
     *
     * @param context
     */
    public void init(Context context) {
        // 获取广告SDK类名
        String mrAdSdkName = MetadataHelper.getMrAdSdkName(context);

        // A null or empty metadata name means no ad SDK is configured; isInit false turns all
        // later event calls into no-ops.
        if (TextUtils.isEmpty(mrAdSdkName)) {
            // 没有名字
            isInit = false;
            return;
        }


        // Calling init again repeats the lookup and replaces the previous implementation.
        adApi = getAdApi(mrAdSdkName);

        if (adApi == null) {
            isInit = false;
        } else {
            // isInit is set only after the implementation's own init has returned.
            adApi.init(context);
            isInit = true;
        }


    }

    /**
     * 登录事件-登录成功统计
     *
     * @param context
     * @param loginData
     */
    public void loginEvent(Context context, ResponseLoginData loginData) {
        if (!isInit) {
            return;
        }
        adApi.loginEvent(context, loginData);
    }

    /**
     * 暂停时上传数据
     *
     * @param activity
     */
    public void onPause(Activity activity) {

        if (!isInit) {
            return;
        }
        adApi.onPause(activity);

    }

    /**
     * 从后台开启时上传数据
     *
     * @param activity
     */
    public void onResume(Activity activity) {

        if (!isInit) {
            return;
        }
        adApi.onResume(activity);

    }

    /**
     * 充值完成事件
     *
     * @param activity
     * @param orderData
     */
    public void payEvent(Activity activity, ResponseOrderData orderData) {
        if (!isInit) {
            return;
        }
        adApi.payEvent(activity, orderData);
    }

    /**
     * 注册事件-注册成功统计
     *
     * @param activity
     * @param loginData
     */
    public void registerEvent(Activity activity, ResponseLoginData loginData) {
        if (!isInit) {
            return;
        }
        adApi.registerEvent(activity, loginData);
    }

    /**
     * 创建角色-上报角色信息
     *
     * @param context
     * @param roleEntity
     */
    public void roleCreate(Context context, MrRoleEntity roleEntity) {
        if (!isInit) {
            return;
        }
        adApi.roleCreate(context, roleEntity);
    }

    /**
     * 角色升级-上传角色等级信息
     *
     * @param context
     * @param roleEntity
     */
    public void roleLevelUp(Context context, MrRoleEntity roleEntity) {
        if (!isInit) {
            return;
        }
        adApi.roleLevelUp(context, roleEntity);
    }

    /**
     * 进入游戏-上报角色信息
     *
     * @param context
     * @param roleEntity
     */
    public void roleLogin(Context context, MrRoleEntity roleEntity) {
        if (!isInit) {
            return;
        }
        adApi.roleLogin(context, roleEntity);
    }

    /**
     * vip角色提升-上传角色等级信息
     *
     * @param context
     * @param roleEntity
     */
    public void roleVipLevelUp(Context context, MrRoleEntity roleEntity) {
        if (!isInit) {
            return;
        }
        adApi.roleVipLevelUp(context, roleEntity);
    }

    /**
     * 设置用户唯一ID
     *
     * @param uniqueId
     */
    public void setUserUniqueID(String uniqueId) {
        if (!isInit) {
            return;
        }
        adApi.setUserUniqueID(uniqueId);
    }

    /**
     * 启动APP
     *
     * @param activity
     */
    public void startApp(Activity activity) {
        if (!isInit) {
            return;
        }
        adApi.startApp(activity);
    }

}
