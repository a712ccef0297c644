/*
 * Adapts the common calls to the quickjoy ADP SDK. init only calls initMSA, while ADP's init with
 * the product key from metadata runs in activateApp. loginEvent and registerEvent store the login
 * data, and payEvent and the role methods later read the uid or username from it. Those methods
 * therefore depend on a login or register call having happened first. onPause, onResume,
 * roleCreate, setUserUniqueID and startApp do nothing.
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
import com.quickjoy.adplus.ADP;

/**
 * quick快力统计类
 */
public class QuickAdSDK implements AdApi {
    /**
     * Latest login data from loginEvent or registerEvent; it is null until one of them runs, and
     * each call replaces it.
     */
    private ResponseLoginData loginData;

    @Override
    public void activateApp(Context context) {
        // 初始化时填写对应参数
        String quickProductKey = MetadataHelper.getQuickProductKey(context);
        ADP.getInstance().init(context, quickProductKey);
        MrCommonLogger.d("QuickAdSDK init is called");
    }

    @Override
    public void init(Context context) {
        // 初始化时填写对应参数
        ADP.getInstance().initMSA(context);
        MrCommonLogger.d("QuickAdSDK initMSA is called");
    }

    @Override
    public void loginEvent(Context context, ResponseLoginData loginData) {
        this.loginData = loginData;
        // 拿到用户数据后调用
        ADP.getInstance().active(loginData.getUid(), loginData.getUsername(), "0");
        MrCommonLogger.d("QuickAdSDK active is called");
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void payEvent(Context context, ResponseOrderData orderData) {
        // uid and username come from the stored loginData, not from the order, so this needs a
        // prior login or register call.
        String uid = loginData.getUid();
        String username = loginData.getUsername();
        String roleid = orderData.getRoleId();
        String orderid = orderData.getCno();
        // Server and item IDs are sent empty, and the currency is fixed to CNY. The int price is
        // widened to float, so 6 becomes 6.0.
        String serverid = "";
        String itemid = "";
        float money = orderData.getPrice();

        ADP.getInstance().pay(uid, username, roleid, orderid, serverid, itemid, money, "CNY");
    }

    @Override
    public void registerEvent(Context context, ResponseLoginData loginData) {
        this.loginData = loginData;
        ADP.getInstance().account(loginData.getUid(), loginData.getUsername());
        MrCommonLogger.d("QuickAdSDK account is called");
    }

    @Override
    public void roleCreate(Context context, MrRoleEntity roleEntity) {

    }

    @Override
    public void roleLevelUp(Context context, MrRoleEntity roleEntity) {
        // Role events take the user ID from the role entity but the username from the stored login
        // data.
        String userid = roleEntity.getUserid();
        String username = loginData.getUsername();
        String roleid = roleEntity.getRoleid();
        String rolename = roleEntity.getRoleName();
        String servername = roleEntity.getServerName();
        String rolelevel = roleEntity.getRoleLevel();
        String vip = roleEntity.getVipLevel();
        String coinlevel = roleEntity.getMoneynum();
        ADP.getInstance().role(userid, username, roleid, rolename, servername, rolelevel, vip, coinlevel);
    }

    @Override
    public void roleLogin(Context context, MrRoleEntity roleEntity) {
        // Builds the same eight fields as roleLevelUp and makes the identical role call, so ADP
        // receives nothing that tells these events apart.
        String userid = roleEntity.getUserid();
        String username = loginData.getUsername();
        String roleid = roleEntity.getRoleid();
        String rolename = roleEntity.getRoleName();
        String servername = roleEntity.getServerName();
        String rolelevel = roleEntity.getRoleLevel();
        String vip = roleEntity.getVipLevel();
        String coinlevel = roleEntity.getMoneynum();
        ADP.getInstance().role(userid, username, roleid, rolename, servername, rolelevel, vip, coinlevel);
    }

    @Override
    public void roleVipLevelUp(Context context, MrRoleEntity roleEntity) {
        String userid = roleEntity.getUserid();
        String username = loginData.getUsername();
        String roleid = roleEntity.getRoleid();
        String rolename = roleEntity.getRoleName();
        String servername = roleEntity.getServerName();
        String rolelevel = roleEntity.getRoleLevel();
        String vip = roleEntity.getVipLevel();
        String coinlevel = roleEntity.getMoneynum();
        ADP.getInstance().role(userid, username, roleid, rolename, servername, rolelevel, vip, coinlevel);
    }

    @Override
    public void setUserUniqueID(String uniqueId) {

    }

    @Override
    public void startApp(Context context) {

    }
}
