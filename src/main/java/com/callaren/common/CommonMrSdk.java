/*
 * Connects the game to a channel SDK implementation chosen at runtime. getSdkApi reads the login
 * platform from metadata, falling back to "common". It maps that name through
 * FileUtils.getPlatformValue to a class name, then creates and caches the SdkApi by reflection.
 * Lifecycle, login, pay and role calls are passed to that SdkApi inside callback adapters, which
 * update shared state (initStatus, userid) and send events to CommonMrAdSdk and the pay order
 * status worker. init must report success before loginWithUI goes ahead, and a successful login
 * sets the userid that pay and the role methods copy onto their entities.
 */
package com.callaren.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.callaren.common.api.SdkApi;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.callback.MrPermsCallback;
import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.dialog.MrPermissionDialog;
import com.callaren.common.dialog.MrSplashDialog;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.request.ActivateRequestData;
import com.callaren.common.entity.request.PayRequestData;
import com.callaren.common.entity.request.RoleRequestData;
import com.callaren.common.entity.request.ThirdRequestPayResultData;
import com.callaren.common.entity.request.TencentLoginRequestData;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.entity.response.ResponseRealnameStateData;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.handler.CommonDataCacheHandler;
import com.callaren.common.handler.MrCommonHandler;
import com.callaren.common.handler.MrPayOrderDBHandler;
import com.callaren.common.handler.MrPayOrderStatusHandler;
import com.callaren.common.model.LoginViewModel;
import com.callaren.common.model.NoopViewModel;
import com.callaren.common.model.PayViewModel;
import com.callaren.common.model.activate.ActivateViewModel;
import com.callaren.common.model.stub.EmptyViewModel;
import com.callaren.common.plugin.adstatistics.CommonMrAdSdk;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.common.present.pay.ThirdPayPresent;
import com.callaren.common.present.pay.ThirdPayResultPresent;
import com.callaren.common.present.role.RoleInfoPresent;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrAppUtil;
import com.callaren.common.utils.MrCommonLogger;
import com.callaren.common.utils.SdCardFileHelper;
import com.callaren.common.utils.FileUtils;
import com.callaren.common.utils.PermissionHelper;
import com.callaren.common.utils.AesCipher;
import com.callaren.common.utils.permission.PermissionRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//通用的mrSdk
public class CommonMrSdk {

    /**
     * Order number from the latest thirdPay call. thirdPayResultRequest writes it into its
     * request, so it must run after thirdPay for the same order.
     */
    private String cno;
    /**
     * Built in init and later given to MrPayOrderStatusHandler after each successful login and
     * pay. It is null until init has been called.
     */
    private MrCallback<ResponseOrderData> queryOrderCallback;
    /**
     * Uid from the last successful login, copied onto pay and role entities. Before any login it
     * is empty, so those entities carry an empty uid.
     */
    private String userid = "";
    private int callLoginCount = 0;
    //sdkApi集合
    private Map<String, SdkApi> apiMap = new HashMap<>();
    /**
     * Only CommonInitCallback changes this. loginWithUI reads it to refuse login until the channel
     * init has reported success.
     */
    private InitStatus initStatus = InitStatus.UN_INIT;

    /**
     * Runtime permissions apply only when both the device and the app's targetSdkVersion are at
     * API 23 or higher. Otherwise the callback fires at once. The requested list is first merged
     * with the defaults by initPerms. If PermissionHelper throws, the callback is still invoked so
     * the caller does not wait forever.
     */
    public void requestPermissions(Activity activity, String[] perms, MrPermsCallback permsCallback) {
        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M)) {
            String[] strings = initPerms(perms);
            try {
                PermissionHelper.requestPermissions(activity, strings, permsCallback);
            } catch (Exception e) {
                MrCommonLogger.d(e.getMessage());
                permsCallback.onPermissions();
            }
        } else {
            if (permsCallback != null) permsCallback.onPermissions();
        }
    }

    /**
     * Private so that the only instance comes from getInstance.
     */
    private CommonMrSdk() {
    }

    private static CommonMrSdk SINGLETON;

    /**
     * Looks up the SdkApi for a platform name in apiMap. On a miss it gets the class name from
     * FileUtils.getPlatformValue, loads the class with Class.forName and creates it through its
     * no-argument constructor. Only a successful creation is cached. When the name is empty or any
     * step throws, the exception is printed and null is returned, so the next call tries again.
     */
    private SdkApi getGameSdkApi(Context context, String simpleName) {
        SdkApi sdkApi = apiMap.get(simpleName);
        if (sdkApi == null) {
            try {
                String className = FileUtils.getPlatformValue(context, simpleName);
                Log.d(simpleName, className);

                if (!TextUtils.isEmpty(className)) {
                    Class<?> aClass = Class.forName(className);
                    // newInstance needs an accessible no-argument constructor. If the class does
                    // not implement SdkApi, the cast throws and the catch-all below handles it.
                    sdkApi = (SdkApi) aClass.newInstance();
                    apiMap.put(simpleName, sdkApi);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sdkApi;
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static CommonMrSdk getInstance() {
        if (SINGLETON == null) {
            synchronized (CommonMrSdk.class) {
                if (SINGLETON == null) {
                    SINGLETON = new CommonMrSdk();
                }
            }
        }
        return SINGLETON;
    }

    /**
     * An empty or missing metadata value maps to "common". As a result, every forwarding method in
     * a process resolves to the same cached SdkApi for the same metadata.
     */
    private SdkApi getSdkApi(Context context) {
        String loginPlatform = MetadataHelper.getMrLoginPlatform(context);
        String mrLoginPlatform = TextUtils.isEmpty(loginPlatform) ? "common" : loginPlatform;
        return getGameSdkApi(context, mrLoginPlatform);
    }

    /**
     * 仅在主进程中初始化渠道SDK与广告统计SDK
     */
    public void applicationOnCreate(Context applicationContext) {
        // Each process of the app runs Application.onCreate, so comparing the process name with
        // the package name limits channel, MSA and ad SDK setup to the main process. A null
        // process name is treated as the main process.
        String processName = MrAppUtil.getCurrentProcessName(applicationContext);
        if (processName == null || processName.equals(applicationContext.getPackageName())) {
            getSdkApi(applicationContext).applicationOnCreate(applicationContext);
            // The MSA library is started only when metadata enables it. A failure there is printed
            // and does not stop the ad SDK init that follows.
            if (MetadataHelper.isMsaSdkEnable(applicationContext)) {
                try {
                    JLibrary.InitEntry(applicationContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CommonMrAdSdk mrAdSdk = CommonMrAdSdk.getInstance();
            mrAdSdk.init(applicationContext);
        }
    }

    /**
     * Server response stored by thirdPay and returned by the getter below. Each thirdPay call
     * replaces it.
     */
    private ThirdResponsePayData thirdResponsePayData;

    public ThirdResponsePayData getThirdResponsePayData() {
        return thirdResponsePayData;
    }


    /**
     * 在需要获取参数的activity的onCreate接收参数
     */
    public void handleIntent(Intent intent, Activity activity) {
        getSdkApi(activity).handleIntent(intent);
        MrCommonLogger.d("CommonMrSDK handleIntent() is called");
    }

    /**
     * 是否为不可控弹窗，是否为方法调用弹窗
     */
    public boolean hasExitGameDialog(Activity context) {
        return getSdkApi(context).hasExitGameDiaolg();
    }

    /**
     * 初始化
     *
     * @param initEntity 初始化传递的参数
     */
    public void init(final Activity activity, final MrInitEntity initEntity, final MrCallback<Void> callback) {
        // The common handler is set up with the application context first. The ad-reporting order
        // callback is created here so later login and pay callbacks can pass it to the order
        // status worker. commonInit runs only after MrPermissionDialog reports success. On failure
        // the error goes straight to the caller, the channel SDK is never initialised, and
        // initStatus stays UN_INIT.
        MrCommonHandler.getInstance().init(activity.getApplicationContext());
        // A successful order query is reported to the ad SDK as a pay event. A failed query is
        // only logged.
        queryOrderCallback = new MrCallback<ResponseOrderData>() {
            @Override
            public void onSuccess(ResponseOrderData data) {
                MrCommonLogger.d("test: 支付上报成功");
                CommonMrAdSdk.getInstance().payEvent(activity, data);
            }

            @Override
            public void onFail(MrError error) {
                MrCommonLogger.d("test: 查询订单支付失败==》不上报");
            }
        };
        new MrPermissionDialog().handlePermission(activity, new MrCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                commonInit(activity, initEntity, callback);
            }

            @Override
            public void onFail(MrError error) {
                callback.onFail(error);
            }
        });
    }

    //进行正式init回调
    private void commonInit(final Activity activity, final MrInitEntity initEntity, final MrCallback<Void> callback) {
        // The logger is initialised first because every later step logs through it.
        MrCommonLogger.init(activity);
        MrCommonLogger.d("ActivateFlagHelper activate() is called");
        String activateFlag = MrCommonConstants.ACTIVATE_FLAG;
        MrCommonLogger.d("MrActivateFlagUtil getFlag() is called");
        //激活标记先从应用文件读取，读不到再从sd卡读取，并在两处之间同步
        String savedFlag = FileUtils.readAppFile(activity, MrCommonConstants.getActivateFlagAppSaveFileName());
        // The activation flag is kept in two places. The app's own file is preferred, and
        // whichever copy is found is written to the other location so both match. When the app
        // file is empty, the SD card copy is used and written back to the app file. When both are
        // empty, savedFlag stays empty.
        if (TextUtils.isEmpty(savedFlag)) {
            MrCommonLogger.e("not get the activate flag form the app file");
            savedFlag = SdCardFileHelper.getContent(activity, MrCommonConstants.getActivateFlagSdCardSaveFilePath(activity));
            if (TextUtils.isEmpty(savedFlag)) {
                MrCommonLogger.e("not get the activate flag from the sd card file");
            } else {
                MrCommonLogger.d("get the activate flag from the sd card file");
                FileUtils.saveToAppFile(activity, MrCommonConstants.getActivateFlagAppSaveFileName(), savedFlag);
            }
        } else {
            MrCommonLogger.d("get the activate flag from the app file");
            SdCardFileHelper.saveContent(activity, MrCommonConstants.getActivateFlagSdCardSaveFilePath(activity), savedFlag);
        }
        // The stored value is AES-encrypted and is decrypted only when non-empty before comparing
        // it with ACTIVATE_FLAG. Any mismatch, including an empty value, starts the activation
        // request.
        if (activateFlag.equals(!TextUtils.isEmpty(savedFlag) ? new AesCipher().decrypt(savedFlag) : savedFlag)) {
            MrCommonLogger.d("The device was already activated");
        } else {
            MrCommonLogger.d("The device is not activated");
            new ActivateViewModel(activity, new ActivateRequestData(activity)).executeTask();
        }
        // The channel init result reaches the game only through CommonInitCallback. The splash
        // dialog is shown right after the call returns, unless metadata turns it off.
        SdkApi sdkApi = getSdkApi(activity);
        sdkApi.init(activity, initEntity, new CommonInitCallback(activity, initEntity, callback));
        MrCommonLogger.d("CommonMrSDK init() is called");
        showSplashDialog(activity);
    }


    //用于记录init之后callbacl的状态
    enum InitStatus {
        /**
         * UN_INIT lasts until the channel SDK answers init. Only INIT_SUCCESS lets loginWithUI
         * proceed. INIT_FAILURE selects a different error message.
         */
        UN_INIT, INIT_SUCCESS, INIT_FAILURE
    }


    /**
     * Wraps the game's init callback so the shared initStatus is set before the game hears the
     * result. The initEntity argument is not stored.
     */
    class CommonInitCallback implements MrCallback<Void> {

        private final MrCallback<Void> callback;
        private final Activity activity;

        CommonInitCallback(Activity activity, MrInitEntity initEntity, MrCallback<Void> callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Void aVoid) {
            // The status is set before the game is notified, so a login started inside the game's
            // onSuccess already sees INIT_SUCCESS.
            initStatus = InitStatus.INIT_SUCCESS;
            callback.onSuccess(aVoid);
            // The ad SDK activation event is sent only after the game has been told init
            // succeeded.
            CommonMrAdSdk.getInstance().activateApp(activity);
        }

        @Override
        public void onFail(MrError error) {
            initStatus = InitStatus.INIT_FAILURE;
            callback.onFail(error);
        }
    }

    /**
     * The channel logout result is wrapped so that on success the ad SDK user id is also cleared.
     */
    public void logOut(Context activity, MrCallback<Void> callback) {
        SdkApi sdkApi = getSdkApi(activity);
        sdkApi.logOut(activity, new CommonLogoutCallBack(activity, callback));
        MrCommonLogger.d("CommonMrSDK logOut() is called");
    }


    /**
     * Static and public so registerLogout can use it as the logout listener as well. On success
     * the game is notified first, then the ad SDK user id is set to null so later ad events are
     * not tied to the previous user.
     */
    public static class CommonLogoutCallBack implements MrCallback<Void> {
        private MrCallback<Void> logoutCallback;
        private Context ctx;

        public CommonLogoutCallBack(Context ctx, MrCallback<Void> callback) {
            this.logoutCallback = callback;
            this.ctx = ctx;
        }

        @Override
        public void onFail(MrError error) {
            logoutCallback.onFail(error);
        }

        @Override
        public void onSuccess(Void unused) {
            logoutCallback.onSuccess(null);
            CommonMrAdSdk.getInstance().setUserUniqueID(null);
        }

    }

    /**
     * 登录
     */

    public void loginWithUI(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        //防止连续点击登录按钮
        if (PermissionHelper.isCalledWithinInterval(400)) return;
        // When PermissionHelper.isCalledWithinInterval(400) is true, the method above has already
        // returned without calling the callback. Login is forwarded only after init reported
        // success, and it is posted to the UI thread whatever thread calls this. Otherwise a
        // non-cancelable dialog is shown and the game receives an MrError with code -1. The
        // message depends on whether init failed or has not finished.
        if (initStatus == InitStatus.INIT_SUCCESS) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonLoginCallback commonLoginCallback = new CommonLoginCallback(callback, activity);
                    getSdkApi(activity).loginWithUI(activity, commonLoginCallback);
                    MrCommonLogger.d("CommonMrSDK loginWithUI() is called");
                }
            });
        } else {

            MrError mrError;
            if (initStatus == InitStatus.INIT_FAILURE) {
                String msg = "初始化失败，不能调用登录";
                showDialog(activity, msg);
                MrCommonLogger.d(msg);
                mrError = new MrError(-1, "初始化失败,不能调用登录");
            } else {
                String msg = "未调用初始化或初始化初始化未完成，不能调用登录";
                showDialog(activity, msg);
                mrError = new MrError(-1, "未调用初始化,不能调用登录");
            }
            callback.onFail(mrError);
        }
    }

    /**
     * The dialog has no buttons and cannot be cancelled, and nothing in this class dismisses it.
     */
    private void showDialog(Activity activity, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.create().show();
    }

    /**
     * Adapter between the channel login result and the game's callback.
     */
    class CommonLoginCallback implements MrCallback<ResponseLoginData> {
        private MrCallback<ResponseLoginData> callback;
        private Activity activity;

        CommonLoginCallback(MrCallback<ResponseLoginData> subCallback, Activity activity) {
            this.callback = subCallback;
            this.activity = activity;
        }

        @Override
        public void onSuccess(ResponseLoginData responseLoginData) {
            // When the game's callback is null, nothing happens here at all, including the ad
            // events and the order worker. Otherwise userid is stored before the game is called,
            // so a pay or role call made inside the game's onSuccess already carries the new uid.
            if (callback != null) {
                //1.获取用户id
                userid = responseLoginData.getUid();
                //2.告诉游戏用户登录成功
                callback.onSuccess(responseLoginData);
                // The ad SDK gets the user id and then either a register event for a new account
                // or a login event.
                CommonMrAdSdk.getInstance().setUserUniqueID(userid);
                if (responseLoginData.isNew()) {
                    CommonMrAdSdk.getInstance().registerEvent(activity, responseLoginData);
                } else {
                    CommonMrAdSdk.getInstance().loginEvent(activity, responseLoginData);
                }
                // After each successful login, the order status worker is given init's
                // queryOrderCallback and started. Orders it reports as paid become ad pay events.
                MrPayOrderStatusHandler instance = MrPayOrderStatusHandler.getInstance(activity);
                instance.setOrderCallback(queryOrderCallback);
                instance.startWorker();
            }
        }

        @Override
        public void onFail(MrError error) {
            if (callback != null) {
                callback.onFail(error);
            }
        }
    }

    /**
     * Metadata can disable the splash dialog entirely. Otherwise it is shown for 1500 ms.
     */
    private void showSplashDialog(Activity activity) {
        if (MetadataHelper.isCloseSplashDialog(activity)) {
            return;
        }
        MrSplashDialog mrSplashDialog = new MrSplashDialog(activity);
        mrSplashDialog.show();
        // The Timer thread calls dismiss 1500 ms later, off the UI thread, and then ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mrSplashDialog.dismiss();
                timer.cancel();
            }
        }, 1500);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        getSdkApi(activity).onActivityResult(requestCode, resultCode, data);
        MrCommonLogger.d("CommonMrSDK onActivityResult() is called");
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        getSdkApi(activity).onConfigurationChanged(newConfig);
    }

    /**
     * Each lifecycle forward resolves the SdkApi again, so the first forward in a process may be
     * the call that creates it by reflection.
     */
    public void onCreate(Activity activity) {
        getSdkApi(activity).onCreate(activity);
        MrCommonLogger.d("CommonMrSDK onCreate() is called");
    }

    public void onDestroy(Activity activity) {
        getSdkApi(activity).onDestroy(activity);
        MrCommonLogger.d("CommonMrSDK onDestroy() is called");
    }

    /**
     * The ad SDK is told after the channel SDK on pause. onResume below calls the ad SDK first.
     */
    public void onPause(Activity activity) {
        getSdkApi(activity).onPause(activity);
        MrCommonLogger.d("CommonMrSDK onPause() is called");
        CommonMrAdSdk.getInstance().onPause(activity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        getSdkApi(activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart(Activity activity) {
        getSdkApi(activity).onRestart(activity);
        MrCommonLogger.d("CommonMrSDK onRestart() is called");
    }

    public void onResume(Activity activity) {
        CommonMrAdSdk.getInstance().onResume(activity);
        getSdkApi(activity).onResume(activity);
        MrCommonLogger.d("CommonMrSDK onResume() is called");
    }

    public void onStart(Activity activity) {
        getSdkApi(activity).onStart(activity);
        MrCommonLogger.d("CommonMrSDK onStart() is called");
    }

    public void onStop(Activity activity) {
        getSdkApi(activity).onStop(activity);
        MrCommonLogger.d("CommonMrSDK onStop() is called");
    }

    /**
     * 支付
     */

    public void pay(final Activity activity, final MrPayEntity payEntity, MrCallback<Void> callback) {
        // Overwrites the caller's entity uid with the last login uid, which is empty if nobody has
        // logged in.
        payEntity.setUid(userid);
        CommonPayCallBack payCallback = new CommonPayCallBack(activity, callback);
        // Channels other than MrSDK first place an order on the server through
        // thirdPayPlaceOrderRequest. MrSDK gets the pay call directly, posted to the UI thread.
        // Both paths report through CommonPayCallBack.
        if (isThirdly(activity)) {
            thirdPayPlaceOrderRequest(activity, payEntity, payCallback);
        } else {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            SdkApi gameSdkApi = CommonMrSdk.this.getSdkApi(activity);
                            gameSdkApi.pay(activity, payEntity, payCallback);
                        }
                    }
            );
        }
        MrCommonLogger.d("CommonMrSDK pay() is called");
    }

    // 当前渠道实现不是MrSDK时视为第三方渠道
    private boolean isThirdly(Context activity) {
        // Compares the concrete class name of the current SdkApi, so any class other than
        // com.callaren.sdk.MrSDK counts as third-party.
        SdkApi sdkApi = getSdkApi(activity);
        String className = sdkApi.getClass().getName();
        if (className.equals("com.callaren.sdk.MrSDK")) {
            return false;
        } else {
            return true;
        }
    }

    //第三方渠道请求下单
    private void thirdPayPlaceOrderRequest(Activity activity, MrPayEntity payEntity, final MrCallback<Void> callback) {
        // The place-order request runs through PayViewModel, with ThirdPayPresent holding the
        // game's wrapped pay callback to receive the result.
        ThirdPayPresent thirdPayPresent = new ThirdPayPresent(activity, payEntity, callback);
        PayRequestData payRequestData = new PayRequestData(activity, payEntity);
        new PayViewModel(thirdPayPresent, payRequestData).executeTask();
        MrCommonLogger.d("CommonMrSDK thirdPayRequest() is called");
    }

    /**
     * On success the game is told first. Then the same order status worker used after login is
     * given queryOrderCallback and started again. Failures are logged and passed on unchanged.
     */
    class CommonPayCallBack implements MrCallback<Void> {

        Activity activity;
        MrCallback<Void> callback;

        public CommonPayCallBack(Activity activity, MrCallback<Void> callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Void aVoid) {
            callback.onSuccess(null);
            MrCommonLogger.d("test: 支付成功");
            MrPayOrderStatusHandler instance = MrPayOrderStatusHandler.getInstance(activity);
            instance.setOrderCallback(queryOrderCallback);
            instance.startWorker();
        }

        @Override
        public void onFail(MrError error) {
            MrCommonLogger.d("test: 支付失败");
            callback.onFail(error);
        }
    }

    /**
     * 是否需要实名认证 用户的
     */

    public void queryRealNameInfo(Context context, MrCallback<ResponseRealnameStateData> callback) {
        getSdkApi(context).queryRealNameInfo(context, callback);
        MrCommonLogger.d("CommonMrSDK queryRealNameInfo is called");
    }

    /**
     * 设置登出结果监听
     */
    public void registerLogout(Context context, MrCallback<Void> callback) {
        MrCommonLogger.d("setLogoutListener() is called");
        // Wrapping the listener means a logout delivered through it also clears the ad SDK user
        // id, just as logOut does.
        CommonDataCacheHandler.setLogoutListener(new CommonLogoutCallBack(context, callback));
    }

    /**
     * 设置切换账号结果监听
     */
    public void registerSwitchAccount(Context context, MrCallback<ResponseLoginData> callback) {
        MrCommonLogger.d("setSwitchAccLister() is called");
        // Unlike the logout listener, this one is stored as given, with no wrapper from this
        // class.
        CommonDataCacheHandler.setSwitchAccListener(callback);
    }


    /**
     * 设置角色信息
     *
     * @param activity 为应用的activity或者Context
     */

    public void sendRoleCreateData(Activity activity, MrRoleEntity roleData) {
        // Works on a clone so the caller's entity keeps its own userid and type. The channel SDK
        // receives the clone before its type is set to "create". The server report and the ad
        // event see it with that type.
        MrRoleEntity clone = (MrRoleEntity) roleData.clone();
        clone.setUserid(userid);
        getSdkApi(activity).sendRoleCreateData(activity, clone);
        clone.setType("create");
        sendRoleInfoData(activity, clone);
        MrCommonLogger.d("CommonMrSDK sendRoleCreateData() is called");
        CommonMrAdSdk.getInstance().roleCreate(activity,clone);
    }

    public void sendRoleLevelData(Context context, MrRoleEntity roleData) {
        // Unlike create, the caller's entity is changed in place, and no server role report is
        // sent. Only the channel SDK and the ad SDK receive it.
        roleData.setUserid(userid);
        getSdkApi(context).sendRoleLevelData(context, roleData);
        MrCommonLogger.d("CommonMrSDK sendRoleLevelData() is called");
        CommonMrAdSdk.getInstance().roleLevelUp(context, roleData);
    }


    public void sendRoleLoginData(Activity activity, MrRoleEntity roleData) {
        // Changes the caller's entity in place. The type becomes "login" only after the channel
        // call, so the channel sees the caller's type while the server report and the ad event see
        // "login".
        roleData.setUserid(userid);
        getSdkApi(activity).sendRoleLoginData(activity, roleData);
        roleData.setType("login");
        sendRoleInfoData(activity, roleData);
        MrCommonLogger.d("CommonMrSDK sendRoleLoginData() is called");
        CommonMrAdSdk.getInstance().roleLogin(activity,roleData);
    }

    public void sendRoleVipLevelData(Context context, MrRoleEntity roleData) {
        roleData.setUserid(userid);
        getSdkApi(context).sendRoleVipLevelData(context, roleData);
        MrCommonLogger.d("CommonMrSDK sendRoleVipLevelData() is called");
        CommonMrAdSdk.getInstance().roleVipLevelUp(context, roleData);
    }

    /**
     * Sends the role report to the server with RoleInfoPresent as the result receiver. Nothing is
     * passed back to the caller.
     */
    private void sendRoleInfoData(Activity activity, MrRoleEntity roleData) {
        RoleInfoPresent roleInfoPresent = new RoleInfoPresent();
        RoleRequestData roleRequestData = new RoleRequestData(activity, roleData);
        new EmptyViewModel(roleInfoPresent, roleRequestData).executeTask();
    }

    public void showExitGameDialog(Activity activity) {
        getSdkApi(activity).showExitGameDialog(activity);
    }

    /**
     * 协助上层完成登录的请求处理 主要为第三方渠道使用
     */
    public void thirdLogin(Context context, MrThirdLoginPresent present, TencentLoginInfo tencentLoginInfo) {
        // Builds the request from the Tencent login info and runs it through LoginViewModel. The
        // result goes to the given present, not to any callback or field in this class.
        TencentLoginRequestData requestData = new TencentLoginRequestData(context, tencentLoginInfo);
        LoginViewModel viewModel = new LoginViewModel(context, present, requestData);
        viewModel.executeTask();
        MrCommonLogger.d("CommonMrSDK thirdLogin() is called");
    }

    /**
     * 协助上层完成支付的请求
     */

    public void thirdPay(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback, ThirdResponsePayData thirdResponsePayData) {
        // The order number and response are stored on the singleton, so only the latest order is
        // kept and thirdPayResultRequest reuses this cno. The uid/cno pair is written to the order
        // database before the channel pay starts.
        this.cno = thirdResponsePayData.getCno();
        this.thirdResponsePayData = thirdResponsePayData;
        String uid = payEntity.getUid();
        MrPayOrderDBHandler.PayOrderEntity payOrderEntity = new MrPayOrderDBHandler.PayOrderEntity(uid, cno);
        MrPayOrderDBHandler mrOrderDBHandler = new MrPayOrderDBHandler(activity);
        mrOrderDBHandler.insertPayOrder(payOrderEntity);
        getSdkApi(activity).pay(activity, payEntity, callback);
        MrCommonLogger.d("CommonMrSDK thirdPay() is called");
    }

    public void thirdPayResultRequest(Activity activity, MrCallback<Void> callback, ThirdRequestPayResultData thirdRequestPayResultData) {
        // Replaces the request's cno with the one saved by thirdPay. The caller's callback is told
        // success as soon as the request is started, without waiting for the server reply.
        ThirdPayResultPresent thirdPayResultPresent = new ThirdPayResultPresent();
        thirdRequestPayResultData.getThirdPayInfo().setCno(cno);
        new NoopViewModel(thirdPayResultPresent, thirdRequestPayResultData).executeTask();
        if (callback != null) {
            callback.onSuccess(null);
        }
        MrCommonLogger.d("CommonMrSDK thirdPayResultRequest() is called");
    }

    /**
     * Returns the union of DEFAULT_PERMISSIONS and the caller's list. The HashSet drops duplicates
     * and does not keep order. For example, defaults {A, B} plus requested {B, C} give A, B and C
     * in any order. A null or empty request yields only the defaults.
     */
    private String[] initPerms(String[] perms) {
        HashSet<String> hashSet = new HashSet<>(Arrays.asList(PermissionRequest.DEFAULT_PERMISSIONS));
        if (perms != null && perms.length > 0) {
            hashSet.addAll(Arrays.asList(perms));
        }
        return hashSet.toArray(new String[hashSet.size()]);
    }

}
