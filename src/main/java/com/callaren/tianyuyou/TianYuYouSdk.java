/*
 * Adapts the common SdkApi to the TYRSDK singleton, forwarding lifecycle, permission and intent
 * events to it. init registers tyrsdkListener, and every asynchronous outcome (init, login, pay,
 * switch account, logout) comes back through that listener and is routed to the callback stored by
 * the matching call. A successful channel login passes the session id to startThirdMrLogin, which
 * runs the common third-party login and reports to loginCallback through ThirdMrLoginCallback. A
 * switch-account event with no login bean sets isOnSwitchAccount and re-initialises, so the next
 * successful init is reported to the shared logout listener instead of initCallback.
 */
package com.callaren.tianyuyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.api.SdkApi;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseRealnameStateData;
import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.handler.CommonDataCacheHandler;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrAppUtil;
import com.callaren.common.utils.MrCommonLogger;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

public class TianYuYouSdk implements SdkApi {

    /**
     * Activity used by listener callbacks and by forwarding methods that get no activity argument;
     * set by init and onCreate.
     */
    private Activity mAct;
    /**
     * Callbacks kept for asynchronous results; each later call replaces the earlier one.
     */
    private MrCallback<ResponseLoginData> loginCallback;
    private MrCallback<Void> initCallback;
    private MrCallback<Void> payCallback;

    /**
     * True from a switch-account event without a login bean until a successful init change finds a
     * logout listener; while true, init success is sent to the logout listener.
     */
    private boolean isOnSwitchAccount = false;

    @Override
    public void init(Activity activity, MrInitEntity initEntity, MrCallback<Void> initCallback) {
        mAct = activity;
        this.initCallback = initCallback;
        isOnSwitchAccount = false;
        // The outcome arrives later in onInitChange, which needs initCallback already stored
        // above.
        TYRSDK.getInstance().TYRInit(activity, tyrsdkListener);
    }

    private void startThirdMrLogin(Context context, String openId) {
        //构建SDK登录数据
        TencentLoginInfo loginInfo = new TencentLoginInfo();
        String loginType = MetadataHelper.getMrPlatform(context);
        loginInfo.setLoginType(loginType);
        // The open id is the platform type followed by the session id, for example type "ty" with
        // id "1001" gives "ty1001".
        loginInfo.setOpenId(loginType + openId);
        // The callback reads loginCallback when the result arrives, not when the login starts.
        MrThirdLoginPresent mrPresent = new MrThirdLoginPresent(context, new ThirdMrLoginCallback());
        CommonMrSdk.getInstance().thirdLogin(context, mrPresent, loginInfo);
    }

    @Override
    public void loginWithUI(Activity activity, MrCallback<ResponseLoginData> loginCallback) {
        // Stored before login so onLoginChange can report to it.
        this.loginCallback = loginCallback;
        MrCommonLogger.d("TYRSDK login is called");
        TYRSDK.getInstance().login();
    }

    @Override
    public void logOut(Context context, MrCallback<Void> logoutCallback) {
        // Success is reported right away, without waiting for any SDK logout event.
        TYRSDK.getInstance().setGameLogOut(null);
        logoutCallback.onSuccess(null);
    }

    /**
     * Logout notifications reach the shared listener from CommonDataCacheHandler in onLogout and
     * onInitChange instead.
     */
    @Override
    public void registerLogout(Context context, MrCallback<Void> logoutCallback) {

    }

    @Override
    public void pay(Activity activity, MrPayEntity payEntity, MrCallback<Void> payCallback) {
        this.payCallback = payCallback;
        // The order number comes from the common SDK's stored third-party pay response, so that
        // response must exist before pay is called.
        ThirdResponsePayData thirdResponsePayData = CommonMrSdk.getInstance().getThirdResponsePayData();
        TYRPayGameParams tyrPayGameParams = new TYRPayGameParams();
        tyrPayGameParams.setRoleid(payEntity.getRoleid());
        tyrPayGameParams.setCporder_sn(thirdResponsePayData.getCno());
        // The price string is parsed to a float, for example "6.00" gives 6.0f; a non-numeric
        // price throws NumberFormatException before the SDK is called.
        tyrPayGameParams.setAmount(Float.parseFloat(payEntity.getPrice()));
        tyrPayGameParams.setProduct_name(payEntity.getProductName());
        // Each payment is sent as one item with a coin count of "0".
        tyrPayGameParams.setBuyNum(1);
        tyrPayGameParams.setCoinNum("0");
        tyrPayGameParams.setProduct_id(payEntity.getProductid());
        tyrPayGameParams.setProduct_des(payEntity.getProductName());
        tyrPayGameParams.setRoleLevel(payEntity.getRolelevel());
        tyrPayGameParams.setRolename(payEntity.getRolename());
        tyrPayGameParams.setServerId(payEntity.getServerid());
        tyrPayGameParams.setServerName(payEntity.getServerName());
        tyrPayGameParams.setVip(payEntity.getVipLevel());
        // The result arrives in onPayResult and goes to the payCallback stored above.
        TYRSDK.getInstance().pay(tyrPayGameParams);
    }

    /**
     * Account switches are handled in the listener's onSwitchAccount.
     */
    @Override
    public void registerSwitchAccount(Context context, MrCallback<ResponseLoginData> switchCallback) {
    }

    @Override
    public void sendRoleCreateData(Activity activity, MrRoleEntity roleEntity) {
        sendRoleData(roleEntity, UserUploadType.CREATE_ROLE);
    }

    @Override
    public void sendRoleLoginData(Activity activity, MrRoleEntity roleEntity) {
        sendRoleData(roleEntity, UserUploadType.JOIN_SERVER);
    }

    /**
     * VIP level changes are not reported to the SDK.
     */
    @Override
    public void sendRoleVipLevelData(Context context, MrRoleEntity roleEntity) {
    }

    @Override
    public void sendRoleLevelData(Context context, MrRoleEntity roleEntity) {
        sendRoleData(roleEntity, UserUploadType.UPGRADE);
    }

    @Override
    public boolean hasExitGameDiaolg() {
        // Returning true makes callers use showExitGameDialog for the back key.
        return true;
    }

    @Override
    public void showExitGameDialog(final Activity activity) {
        // The SDK chooses the exit path: the game's own confirmation dialog or an immediate
        // channel exit.
        TYRSDK.getInstance().onKeyDown(activity, new ITYRBackCallBack() {
            @Override
            public void onGameExcit() {
                new AlertDialog.Builder(activity).setTitle("确定要退出吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                MrAppUtil.exitGameProcess(activity);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onChannelExcit() {
                // The channel path exits with no extra confirmation.
                MrAppUtil.exitGameProcess(activity);
            }
        });
    }

    @Override
    public void applicationOnCreate(Context context) {

    }

    @Override
    public void onCreate(Activity activity) {
        mAct = activity;
        TYRSDK.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        TYRSDK.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        TYRSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        TYRSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        TYRSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        TYRSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        TYRSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on mAct, so init or onCreate must have run first.
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, mAct);
    }

    @Override
    public void handleIntent(Intent intent) {
        TYRSDK.getInstance().onNewIntent(intent, mAct);
    }

    @Override
    public void onConfigurationChanged(Configuration conf) {
        TYRSDK.getInstance().onConfigurationChanged(conf, mAct);
    }

    @Override
    public void queryRealNameInfo(Context context, MrCallback<ResponseRealnameStateData> realnameCallback) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, mAct);
    }

    /**
     * Inner class so it can read the current loginCallback; results are dropped when no login
     * callback has been stored.
     */
    class ThirdMrLoginCallback implements MrCallback<ThirdResponseLoginData> {

        @Override
        public void onSuccess(ThirdResponseLoginData successData) {
            if (loginCallback != null)
                loginCallback.onSuccess(successData);
        }

        @Override
        public void onFail(MrError errorData) {
            if (loginCallback != null)
                loginCallback.onFail(errorData);
        }
    }

    private void sendRoleData(MrRoleEntity roleEntity, UserUploadType type) {
        TYRUploadInfo data = new TYRUploadInfo();
        data.setRoleid(roleEntity.getRoleid());//玩家角色ID
        data.setRolename(roleEntity.getRoleName());//玩家角色名
        data.setRolelevel(roleEntity.getRoleLevel());//玩家角色等级
        data.setZoneid(roleEntity.getServerId());//游戏区服ID
        data.setZonename(roleEntity.getServerName());//游戏区服名称
        data.setBalance(roleEntity.getMoneynum());//角色游戏币数量
        data.setVip(roleEntity.getVipLevel());//角色vip等级
        data.setPartyname(roleEntity.getPartyName());//角色工会（帮会、帮派）
        // No supplementary role data is sent.
        data.setAttach("");//角色补充数据
        // The upload type tells the SDK whether this is role creation, server entry or a level-up.
        data.setType(type);
        TYRSDK.getInstance().reportedRoleInfo(data);
    }

    /**
     * Held in a field so onSwitchAccount can re-register the same instance with TYRInit.
     */
    private TYRSDKListener tyrsdkListener = new TYRSDKListener() {
        @Override
        public void onSwitchAccount(TYRLoginBean loginBean) {
            // A null bean means return to the login page: set the flag, then re-initialise so
            // onInitChange handles the result.
            if (loginBean == null) {
                MrCommonLogger.d("onSwitchAccount is called and tyrLoginBean is null");
                isOnSwitchAccount = true;
                TYRSDK.getInstance().TYRInit(mAct, tyrsdkListener);//需要退出到登录页面
            } else {
                MrCommonLogger.d("onSwitchAccount is called and tyrLoginBean is not null");
                // With a bean, the new account logs in directly and the result goes to
                // loginCallback.
                startThirdMrLogin(mAct, loginBean.getsID());
            }
        }

        @Override
        public void onInitChange(int code, String statusmsg) {
            // Code 1 is success; any other code fails through initCallback with the SDK's status
            // message, even during a switch-account flow.
            if (code == 1) {
                if (isOnSwitchAccount) {
                    MrCallback<Void> logoutListener = CommonDataCacheHandler.getLogoutListener();
                    // The flag is cleared only when a logout listener exists; without one it stays
                    // true, and later init successes also take this branch.
                    if (logoutListener != null) {
                        logoutListener.onSuccess(null);
                        isOnSwitchAccount = false;
                    }
                } else {
                    initCallback.onSuccess(null);
                }
            } else {
                initCallback.onFail(new MrError(-1, statusmsg));
            }
        }

        @Override
        public void onLoginChange(int code, TYRLoginBean loginBean) {
            // Code 2 is a successful login; any other code fails with a fixed message.
            if (code == 2) {
                String openId = loginBean.getsID();
                startThirdMrLogin(mAct, openId);
            } else {
                loginCallback.onFail(new MrError(-1, "登录失败"));
            }
        }

        @Override
        public void onPayResult(int code, TYRPayBean payBean) {
            if (payBean != null) {
                MrCommonLogger.d(payBean.getPayID() + "          " + payBean.getMoney());
            }
            // Codes 4 to 7 map to success, failure, cancel and unknown error; any other code
            // leaves payCallback uncalled.
            switch (code) {
                case 4:
                    //支付成功
                    MrCommonLogger.d("支付成功");
                    payCallback.onSuccess(null);
                    break;
                case 5:
                    //支付失败
                    String errorMsg = "支付失败" + (payBean == null ? "" : payBean.getMsg());
                    MrCommonLogger.d(errorMsg);
                    payCallback.onFail(new MrError(-1, errorMsg));
                    break;
                case 6:
                    //支付取消
                    MrCommonLogger.d("支付取消");
                    payCallback.onFail(new MrError(-1, "支付取消"));
                    break;
                case 7:
                    //未知错误
                    MrCommonLogger.d("未知错误");
                    payCallback.onFail(new MrError(-1, "未知错误"));
                    break;
            }
        }

        @Override
        public void onLogout() {
            MrCommonLogger.d("onLogout is called");
            // Forwarded only when a shared logout listener has been registered.
            MrCallback<Void> logoutListener = CommonDataCacheHandler.getLogoutListener();
            if (logoutListener != null) {
                logoutListener.onSuccess(null);
            }
        }
    };
}
