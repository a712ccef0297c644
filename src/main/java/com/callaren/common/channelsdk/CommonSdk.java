/*
 * Implements SdkApi as a self-check channel: each call is checked locally, and its outcome is
 * shown to the tester in toasts and dialogs. Login accepts only a fixed test account and then goes
 * through CommonMrSdk.thirdLogin. Payment shows a dialog whose buttons decide success or failure.
 * Role reports print every field and flag missing required ones. The stored Activity, the shared
 * MrCommonDialog and the AlertDialog builder persist across calls, so init, onCreate or
 * loginWithUI must set the Activity first, or showDialog does nothing. After a successful login, a
 * menu lets the tester fire the registered logout and switch-account listeners.
 */
package com.callaren.common.channelsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.api.SdkApi;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.dialog.MrCommonDialog;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseRealnameStateData;
import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.common.handler.CommonDataCacheHandler;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrCommonLogger;
import com.callaren.common.utils.MrLoginTokenUtil;
import com.callaren.common.utils.ToastUtil;

import java.util.Arrays;

public class CommonSdk implements SdkApi {
    /**
     * Host for dialogs and toasts; replaced by init, loginWithUI and onCreate, and showDialog
     * returns without showing anything while it is null.
     */
    private Activity mActivity;
    /**
     * Built lazily by loginWithUI or pay and then shared by both, so it stays bound to the
     * Activity it was first created with; each call sets its buttons again.
     */
    private MrCommonDialog mrCommonDialog;
    /**
     * Shared by showDialog and showTestList; whichever ran last decides what the next showDialog
     * call starts from.
     */
    private AlertDialog.Builder builder;
    /**
     * Result target of the latest loginWithUI call; the dialog buttons and ThirdMrLoginCallback
     * report through it.
     */
    private MrCallback<ResponseLoginData> mLoginCallback;

    /**
     * Reports success to the caller at once, before the manifest metadata is checked, so a missing
     * game or ad id still yields onSuccess followed by a blocking dialog. The checks are
     * exclusive: if both ids are empty, only the game id warning appears.
     */
    @Override
    public void init(Activity activity, MrInitEntity mInitEntity, final MrCallback<Void> callback) {
        mActivity = activity;
        MrCommonLogger.d("MrSDK init() is called");
        callback.onSuccess(null);
        Toast.makeText(activity, "初始化成功", Toast.LENGTH_SHORT).show();
        String gid = MetadataHelper.getMrGameId(activity);
        String adid = MetadataHelper.getMrAdId(activity);
        String title;
        String msg;
        if (gid.isEmpty()) {
            title = "Mr_GAME_ID 配置错误";
            msg = "请检查是否配置且有‘ _ ’前缀";
            showDialog(title, msg);
        } else if (adid.isEmpty()) {
            title = "Mr_ADID 配置错误";
            msg = " 请检查是否配置且有‘ _ ’前缀";
            showDialog(title, msg);
        }
    }

    @Override
    public void applicationOnCreate(Context context) {

    }

    /**
     * Warns when no logout or switch-account listener is held in CommonDataCacheHandler. Logout is
     * checked first and only one warning shows. Either way, it still goes on to show the login
     * form.
     */
    @Override
    public void loginWithUI(final Activity activity, MrCallback<ResponseLoginData> callback) {
        mLoginCallback = callback;
        mActivity = activity;
        if (CommonDataCacheHandler.getLogoutListener() == null) {
            String title = "registerLogout 接口错误";
            String msg = "接口未接入";
            showDialog(title, msg);
        } else if (CommonDataCacheHandler.getSwitchAccListener() == null) {
            String title = "registerSwitchAccount 接口错误";
            String msg = "接口未接入";
            showDialog(title, msg);
        }
        if (mrCommonDialog == null) {
            mrCommonDialog = new MrCommonDialog(mActivity);
        }
        mrCommonDialog.showLogin();
        mrCommonDialog.setCancelButton("失败",
                new MrCommonDialog.OnCommonSelectClickListener() {
                    @Override
                    public void onClick(MrCommonDialog mrCommonDialog) {
                        // The cancel button counts as a failed login: it reports code -1 to the
                        // game and closes the dialog.
                        mLoginCallback.onFail(new MrError(-1, "登录失败"));
                        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                        // CommonSdk.this is needed because the listener's parameter has the same
                        // name as the field.
                        CommonSdk.this.mrCommonDialog.dismiss();
                    }
                });
        mrCommonDialog.setConfirmButton("确认",
                new MrCommonDialog.OnCommonSelectClickListener() {
                    @Override
                    public void onClick(MrCommonDialog mrCommonDialog) {
                        // Only the fixed name mr123456 is accepted, and it continues into the
                        // third-party login as the open id; the dialog stays open until that login
                        // succeeds. Any other name fails with code -1 and closes the dialog.
                        if (CommonSdk.this.mrCommonDialog.getUserName().equals("mr123456"))
                            startThirdMrLogin(activity,
                                    CommonSdk.this.mrCommonDialog.getUserName());
                        else {
                            Toast.makeText(activity, "登录失败，账号错误", Toast.LENGTH_SHORT).show();
                            mLoginCallback.onFail(new MrError(-1, "登录失败，账号错误"));
                            CommonSdk.this.mrCommonDialog.dismiss();

                        }
                    }
                });
        mrCommonDialog.show();
    }

    /**
     * The only lifecycle hook that keeps state: it records the Activity so dialogs and toasts have
     * a host before any login. The other hooks below do nothing.
     */
    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * The price check runs first and returns early. Only then is isValid consulted, and every
     * result other than VALID ends in an error dialog naming the empty field; the default case
     * shows an empty message. No payment request is made: the dialog's buttons decide the outcome.
     */
    @Override
    public void pay(final Activity activity, MrPayEntity mPayEntity, final MrCallback<Void> callback) {
        MrCommonLogger.d("pay() is called in the thread = " + Thread.currentThread().getId());
        if (mPayEntity.getPrice() == null || mPayEntity.getPrice().isEmpty()) {
            String title = "支付参数错误";
            String msg = "未传入 price 值，请检查参数";
            showDialog(title, msg);
            return;
        }
        switch (mPayEntity.isValid()) {
            case VALID:
                if (mrCommonDialog == null) {
                    mrCommonDialog = new MrCommonDialog(activity);
                }
                mrCommonDialog.showPayEntity();
                mrCommonDialog.setPayEntity(mPayEntity);
                // Cancel toasts, closes the dialog and reports failure with code -1.
                mrCommonDialog.setCancelButton("失败", new MrCommonDialog.OnCommonSelectClickListener() {
                    @Override
                    public void onClick(MrCommonDialog mrCommonDialog) {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        CommonSdk.this.mrCommonDialog.dismiss();
                        callback.onFail(new MrError(-1, "支付失败"));
                    }
                });
                // Confirm closes the dialog and reports success with no data.
                mrCommonDialog.setConfirmButton("支付", new MrCommonDialog.OnCommonSelectClickListener() {
                    @Override
                    public void onClick(MrCommonDialog mrCommonDialog) {
                        CommonSdk.this.mrCommonDialog.dismiss();
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        callback.onSuccess(null);
                    }
                });
                mrCommonDialog.show();
                break;
            case PRODUCTID_EMPTY:
                showDialog("支付参数错误", "productid is empty");
                break;
            case UID_EMPTY:
                showDialog("支付参数错误", "uid is emtpy");
                break;
            case SEVERID_EMPTY:
                showDialog("支付参数错误", "serverid is empty");
                break;
            case NOTIFYURL_EMPTY:
                showDialog("支付参数错误", "notifyurl is empty");
                break;
            default:
                showDialog("支付参数错误", "");
        }
    }

    /**
     * Each role report toasts every field of the entity, then warns about missing required fields;
     * the four methods differ only in the tag shown.
     */
    @Override
    public void sendRoleCreateData(Activity activity, MrRoleEntity data) {
        showRoleMessageToast("sendRoleCreateData", data);

        checkSendRoleData(data);
    }

    @Override
    public void sendRoleLoginData(Activity activity, MrRoleEntity data) {
        showRoleMessageToast("sendRoleLoginData", data);

        checkSendRoleData(data);
    }

    @Override
    public void sendRoleLevelData(Context context, MrRoleEntity data) {
        showRoleMessageToast("sendRoleLevelData", data);

        checkSendRoleData(data);
    }

    @Override
    public void sendRoleVipLevelData(Context context, MrRoleEntity data) {
        showRoleMessageToast("sendRoleVipLevelData", data);
        checkSendRoleData(data);
    }

    /**
     * Clears the stored login token before reporting success. The registered logout listener is
     * not called here, only from the self-check menu.
     */
    @Override
    public void logOut(Context context, MrCallback<Void> callback) {
        MrLoginTokenUtil.clearToken(context);
        callback.onSuccess(null);
        MrCommonLogger.d("注销成功");
        Toast.makeText(context, "common: 注销成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerSwitchAccount(Context context, MrCallback<ResponseLoginData> callback) {

    }

    @Override
    public void registerLogout(Context context, MrCallback<Void> callback) {

    }

    @Override
    public void showExitGameDialog(Activity activity) {

    }

    /**
     * Always false: this channel provides no exit dialog of its own.
     */
    @Override
    public boolean hasExitGameDiaolg() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void queryRealNameInfo(Context context, MrCallback<ResponseRealnameStateData> stateListener) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Shows an alert that can only be closed with its single button.
     */
    private void showDialog(String title, String msg) {
        if (mActivity == null) return;
        // The builder is made again only when the Activity has changed; later calls only change
        // title and message. showTestList replaces it, and the replacement keeps its items list.
        if (builder == null || ((ContextWrapper) builder.getContext()).getBaseContext() != mActivity) {
            builder = new AlertDialog.Builder(mActivity);
            builder.setCancelable(false);
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setTitle(title);
        builder.setMessage(msg);
        // create() builds a new dialog on every call, so repeated warnings appear as separate
        // dialogs.
        builder.create().show();
    }

    /**
     * The four checks are independent, so each missing field shows its own dialog; for example, a
     * null roleid and an empty serverName open two dialogs one after the other. They only warn:
     * the report itself was already toasted.
     */
    private void checkSendRoleData(MrRoleEntity data) {
        if (data.getRoleid() == null || data.getRoleid().isEmpty()) {
            showDialog("角色上报参数错误", "roleid is null 请检查参数");
        }
        if (data.getRoleName() == null || data.getRoleName().isEmpty()) {
            showDialog("角色上报参数错误", "rolename is null 请检查参数");
        }
        if (data.getServerId() == null || data.getServerId().isEmpty()) {
            showDialog("角色上报参数错误", "serverId is null 请检查参数");
        }
        if (data.getServerName() == null || data.getServerName().isEmpty()) {
            showDialog("角色上报参数错误", "serverName is null 请检查参数");
        }
    }

    /**
     * 隐藏悬浮窗
     */
    private void hideFloatingWindow(Context context) {
    }

    /**
     * Receives the result of the login started by startThirdMrLogin. Success data is cast to
     * ThirdResponseLoginData, which must extend ResponseLoginData to be passed to mLoginCallback.
     * The login dialog then closes and the self-check menu opens. With no login callback set,
     * success does nothing.
     */
    class ThirdMrLoginCallback implements MrCallback {

        @Override
        public void onSuccess(Object data) {

            ThirdResponseLoginData thirdResponseLoginData = (ThirdResponseLoginData) data;
            thirdResponseLoginData.getUid();
            if (mLoginCallback != null) {
                mrCommonDialog.dismiss();
                mLoginCallback.onSuccess(thirdResponseLoginData);
                Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                showTestList();
            }
        }

        @Override
        public void onFail(MrError e) {
            // Failure is forwarded only when a callback exists, but the error toast appears either
            // way, and the login dialog stays open for another try.
            if (mLoginCallback != null) {
                mLoginCallback.onFail(e);
            }
            Toast.makeText(mActivity, e.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts each role field on its own line under the tag and shows the result as a short toast on
     * mActivity rather than the caller's context. Null fields print as null, and so does a null
     * friend list through Arrays.toString.
     */
    private void showRoleMessageToast(String tag, MrRoleEntity mrRoleEntity) {
        String message = "{ " + tag + " }" + "\n" +
                "Ip:" + mrRoleEntity.getIp() + "\n" +
                "CreateServerId:" + mrRoleEntity.getCreateServerId() + "\n" +
                "ServerId:" + mrRoleEntity.getServerId() + "\n" +
                "ServerName:" + mrRoleEntity.getServerName() + "\n" +
                "Roleid:" + mrRoleEntity.getRoleid() + "\n" +
                "RoleName:" + mrRoleEntity.getRoleName() + "\n" +
                "RoleLevel:" + mrRoleEntity.getRoleLevel() + "\n" +
                "VipLevel:" + mrRoleEntity.getVipLevel() + "\n" +
                "RoleArea:" + mrRoleEntity.getRoleArea() + "\n" +
                "RoleCareerLevel:" + mrRoleEntity.getRoleCareerLevel() + "\n" +
                "RoleCreateTime:" + mrRoleEntity.getRoleCreateTime() + "\n" +
                "RolePass:" + mrRoleEntity.getRolePass() + "\n" +
                "RoleOnlineTime:" + mrRoleEntity.getRoleOnlineTime() + "\n" +
                "PartyName:" + mrRoleEntity.getPartyName() + "\n" +
                "PartyId:" + mrRoleEntity.getPartyId() + "\n" +
                "PartyRoleId:" + mrRoleEntity.getPartyRoleId() + "\n" +
                "PartyRoleName:" + mrRoleEntity.getPartyRoleName() + "\n" +
                "Fightvalue:" + mrRoleEntity.getFightvalue() + "\n" +
                "Moneynum:" + mrRoleEntity.getMoneynum() + "\n" +
                "Gender:" + mrRoleEntity.getGender() + "\n" +
                "Profession:" + mrRoleEntity.getProfession() + "\n" +
                "Professionid:" + mrRoleEntity.getProfessionid() + "\n" +
                "Friendlist:" + Arrays.toString(mrRoleEntity.getFriendlist());
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets login type common and prefixes the open id, so mr123456 becomes commonmr123456. It then
     * passes this, with a presenter wired to ThirdMrLoginCallback, to CommonMrSdk.thirdLogin.
     */
    private void startThirdMrLogin(final Context context, String openId) {
        TencentLoginInfo mrLoginInfo = new TencentLoginInfo();
        mrLoginInfo.setLoginType("common");
        mrLoginInfo.setOpenId("common" + openId);
        MrThirdLoginPresent present = new MrThirdLoginPresent(context, new ThirdMrLoginCallback());
        CommonMrSdk.getInstance().thirdLogin(context, present, mrLoginInfo);
    }

    /**
     * Replaces the shared builder with the self-check menu shown after a successful login.
     */
    private void showTestList() {
        final String[] items = new String[]{"注销", "切换账号"};
        builder = new AlertDialog.Builder(mActivity)
                .setTitle("接口自检")
                .setCancelable(false)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String itemValue = items[which];
                        if (itemValue.equals("注销")) {
                            // Calls the registered logout listener directly; without one, the
                            // same warning as loginWithUI's is shown.
                            if (CommonDataCacheHandler.getLogoutListener() == null) {
                                showDialog("registerLogout 接口错误", "接口未接入");
                            } else {
                                CommonDataCacheHandler.getLogoutListener().onSuccess(null);
                            }
                        } else if (itemValue.equals("切换账号")) {
                            // Switching account clears the token, logs in again as a second fixed
                            // account with open id commonmr1234567, and passes the new login data
                            // to the registered switch-account listener. The missing-listener
                            // warning appears only after that login succeeds; a failed login only
                            // toasts.
                            MrLoginTokenUtil.clearToken(mActivity);
                            TencentLoginInfo mrLoginInfo = new TencentLoginInfo();
                            mrLoginInfo.setLoginType("common");
                            mrLoginInfo.setOpenId("common" + "mr1234567");
                            MrThirdLoginPresent present = new MrThirdLoginPresent(mActivity, new MrCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    ThirdResponseLoginData thirdResponseLoginData = (ThirdResponseLoginData) data;
                                    if (CommonDataCacheHandler.getSwitchAccListener() == null) {
                                        showDialog("registerSwitchAccount 接口错误", "接口未接入");
                                    } else {
                                        CommonDataCacheHandler.getSwitchAccListener().onSuccess(thirdResponseLoginData);
                                    }
                                }

                                @Override
                                public void onFail(MrError error) {
                                    ToastUtil.showRawMsg(mActivity, "切换账号失败");
                                }
                            });
                            CommonMrSdk.getInstance().thirdLogin(mActivity, present, mrLoginInfo);

                        }
                    }
                });
        builder.create().show();
    }

}
