/*
 * Declares the hooks an advertising integration implements to be told of app launch and
 * activation, account registration and login, payments, role creation, login and level changes,
 * the user's unique id, and Activity resume and pause. Callers pass a Context with the login,
 * order or role data to report, and every method returns nothing.
 */
package com.callaren.common.api;

import android.app.Activity;
import android.content.Context;

import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;

public interface AdApi {
    //初始化广告
    void init(Context context);
    //启动游戏标记
    void startApp(Context context);
    //注册事件
    void registerEvent(Context context, ResponseLoginData responseLoginData);
    //登录事件
    void loginEvent(Context context, ResponseLoginData responseLoginData);
    //支付事件
    void payEvent(Context context, ResponseOrderData responseOrderData);
    //激活游戏
    void activateApp(Context context);
    //创建角色
    void roleCreate(Context context, MrRoleEntity mrRoleEntity);
    //角色登录
    void roleLogin(Context context, MrRoleEntity mrRoleEntity);
    //VIP等级变化
    void roleVipLevelUp(Context context, MrRoleEntity mrRoleEntity);
    //玩家等级变化
    void roleLevelUp(Context context, MrRoleEntity mrRoleEntity);
    //设置用户唯一ID
    void setUserUniqueID(String uid);

    //恢复
    void onResume(Activity activity);

    //暂停
    void onPause(Activity activity);

}
