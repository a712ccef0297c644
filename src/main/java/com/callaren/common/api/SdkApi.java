/*
 * Declares the channel SDK contract the game calls: initialization, login with UI, payment, role
 * reports, logout and account switching, real-name queries, and forwarding of Activity lifecycle,
 * permission, configuration, activity-result and intent events. Asynchronous outcomes come back
 * through MrCallback, with login data, real-name state or no data on success and an MrError on
 * failure. In CommonSdk, the implementation shown, init, onCreate and loginWithUI store the
 * Activity that later dialogs and toasts use, so one of them must come first.
 */
package com.callaren.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseRealnameStateData;

public interface SdkApi {

    void init(Activity activity, MrInitEntity mInitEntity, MrCallback<Void> invoker);

    void applicationOnCreate(Context context);

    void loginWithUI(final Activity activity, MrCallback<ResponseLoginData> callback);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);

    void pay(Activity activity, MrPayEntity mPayEntity, MrCallback<Void> callback);

    void sendRoleCreateData(Activity activity, MrRoleEntity data);

    void sendRoleLoginData(Activity activity, MrRoleEntity data);

    void sendRoleLevelData(Context context, MrRoleEntity data);

    void sendRoleVipLevelData(Context context, MrRoleEntity data);

    void logOut(Context context, MrCallback<Void> callback);

    /**
     * CommonSdk leaves this and registerLogout empty and reads both listeners from
     * CommonDataCacheHandler instead.
     */
    void registerSwitchAccount(Context context, MrCallback<ResponseLoginData> callback);

    void registerLogout(Context context, MrCallback<Void> callback);

    void showExitGameDialog(Activity activity);

    /**
     * Tells the caller whether the channel shows its own exit dialog; CommonSdk answers false.
     */
    boolean hasExitGameDiaolg();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void queryRealNameInfo(Context context, MrCallback<ResponseRealnameStateData> stateListener);

    void handleIntent(Intent intent);
}
