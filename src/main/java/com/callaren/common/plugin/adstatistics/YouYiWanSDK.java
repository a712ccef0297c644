/*
 * Reports register and order events to the PAP SDK and forwards some calls to a second AdApi
 * implementation loaded by class name in init. init starts PAPAction, then tries to instantiate
 * com.callaren.qianhai.YYWAdSdk; if that class is absent or cannot be built, the field stays null
 * and forwarding is skipped. activateApp, loginEvent, roleCreate, roleLevelUp and roleLogin are
 * only forwarded. registerEvent reports to PAP and forwards, payEvent reports to PAP only, and the
 * rest just log.
 */
package com.callaren.common.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;

import com.callaren.common.api.AdApi;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.utils.MrCommonLogger;
import com.xunmeng.pap.action.PAPAction;
import com.xunmeng.pap.action.PAPActionHelper;

/**
 * PAP广告SDK
 * <p>
 */
public class YouYiWanSDK implements AdApi {

    // 具体干事的广告SDK
    private AdApi adApi;

    @Override
    public void activateApp(Context context) {
        MrCommonLogger.d("YouYiWanSDK activateApp is called");
        // Before init, or after a failed load, this null check reduces each forwarded call to a
        // log line.
        if (adApi != null) {
            adApi.activateApp(context);
        }
    }

    @Override
    public void init(Context context) {
        MrCommonLogger.d("YouYiWanSDK init is called");
        // PAPAction is started before the delegate is loaded, so a missing delegate class does not
        // stop PAP reporting.
        PAPAction.init(context, "YOUR_PAP_APP_ID", "YOUR_PAP_APP_SECRET");

        try {
            // The class lies outside this package and needs an accessible no-argument constructor;
            // each caught failure is printed and leaves adApi null.
            Class aClass = Class.forName("com.callaren.qianhai.YYWAdSdk");
            adApi = (AdApi) aClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginEvent(Context context, ResponseLoginData loginData) {
        MrCommonLogger.d("YouYiWanSDK loginEvent is called");
        if (adApi != null) {
            adApi.loginEvent(context, loginData);
        }
    }

    @Override
    public void onPause(Activity activity) {
        MrCommonLogger.d("YouYiWanSDK onPause is called, but do nothing");
    }

    @Override
    public void onResume(Activity activity) {
        MrCommonLogger.d("YouYiWanSDK onResume is called, but do nothing");
    }

    @Override
    public void payEvent(Context context, ResponseOrderData orderData) {
        MrCommonLogger.d("YouYiWanSDK payEvent is called");
        // The order type and register type are fixed numbers passed to PAPActionHelper, and
        // success is always reported as true; the int price is passed unchanged.
        int orderType = 2;
        int money = orderData.getPrice();
        boolean isOK = true;
        PAPActionHelper.onEventOrderWay(orderType, money, isOK);
    }

    @Override
    public void registerEvent(Context context, ResponseLoginData loginData) {
        MrCommonLogger.d("YouYiWanSDK regisgerEvent is called");
        int registerType = 3;
        boolean isOK = true;
        PAPActionHelper.onEventRegister(registerType, isOK);

        // Registration goes to PAP first and then to the delegate, when one was loaded.
        if (adApi != null) {
            adApi.registerEvent(context, loginData);
        }
    }

    @Override
    public void roleCreate(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("YouYiWanSDK roleCreate is called");
        if (adApi != null) {
            adApi.roleCreate(context, roleEntity);
        }
    }

    @Override
    public void roleLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("YouYiWanSDK roleLevelUp is called");
        if (adApi != null) {
            adApi.roleLevelUp(context, roleEntity);
        }
    }

    @Override
    public void roleLogin(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("YouYiWanSDK roleLogin is called");
        if (adApi != null) {
            adApi.roleLogin(context, roleEntity);
        }
    }

    @Override
    public void roleVipLevelUp(Context context, MrRoleEntity roleEntity) {
        MrCommonLogger.d("YouYiWanSDK roleVipLeverUp is called, but do nothing");
    }

    @Override
    public void setUserUniqueID(String uniqueId) {
        MrCommonLogger.d("YouYiWanSDK setUserUniqueID is called, but do nothing");
    }

    @Override
    public void startApp(Context context) {
        MrCommonLogger.d("YouYiWanSDK startApp is called, but do nothing");
    }
}
