/*
 * Stand-in for the TY channel SDK (its sign-in and billing service is not rebuilt). Init answers
 * success; login answers code 2 with the account handed to setAccount, else a failure code; pay
 * answers unpaid (cancel) unless the caller's setNextPayCode chose the next answer; the back key
 * answers onGameExcit; a channel logout or account switch happens on channelLogout and
 * switchAccount. Calls are logged under the tag "TYRSDK".
 * As the host of the TY views it starts TYAppService at init, and after a login shows the float
 * window and runs NewMsgNoticeRun.
 */
package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sdk.tysdk.run.NewMsgNoticeRun;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

public class TYRSDK {
    private static final int INIT_SUCCESS = 1;
    private static final int LOGIN_SUCCESS = 2;
    private static final int LOGIN_FAIL = 3;
    public static final int PAY_SUCCESS = 4;
    public static final int PAY_FAIL = 5;
    public static final int PAY_CANCEL = 6;
    public static final int PAY_UNKNOWN = 7;

    private static final String TAG = "TYRSDK";
    private static TYRSDK instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private TYRSDKListener listener;
    private String account;
    private int nextPayCode = PAY_CANCEL;

    public static synchronized TYRSDK getInstance() {
        if (instance == null) {
            instance = new TYRSDK();
        }
        return instance;
    }

    /** The channel account the next login signs in with; null makes logins fail. */
    public void setAccount(String account) {
        this.account = account;
    }

    /** The code the next pay answers with; after it, pays answer unpaid again. */
    public void setNextPayCode(int code) {
        nextPayCode = code;
    }

    public void TYRInit(Activity activity, final TYRSDKListener listener) {
        Log.i(TAG, "TYRInit");
        this.activity = activity;
        this.listener = listener;
        TYAppService.startService(activity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitChange(INIT_SUCCESS, "初始化成功");
            }
        });
    }

    public void login() {
        Log.i(TAG, "login " + account);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onLoginChange(LOGIN_FAIL, null);
                    return;
                }
                listener.onLoginChange(LOGIN_SUCCESS, new TYRLoginBean(account));
                FloatWindowUtils.showFloatWindow(activity);
                new NewMsgNoticeRun(activity).run();
            }
        });
    }

    public void pay(final TYRPayGameParams params) {
        Log.i(TAG, "pay " + params);
        final int code = nextPayCode;
        nextPayCode = PAY_CANCEL;
        handler.post(new Runnable() {
            @Override
            public void run() {
                String msg = code == PAY_SUCCESS ? "支付成功" : "未支付";
                listener.onPayResult(code, new TYRPayBean(params.getCporder_sn(), params.getAmount(), msg));
            }
        });
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        Log.i(TAG, "reportedRoleInfo " + info);
    }

    /** The game logged out: the float window goes until the next login. */
    public void setGameLogOut(Activity activity) {
        Log.i(TAG, "setGameLogOut");
        FloatWindowUtils.hideFloatWindow();
    }

    /** A logout that the channel starts, such as from its user centre. */
    public void channelLogout() {
        Log.i(TAG, "channelLogout");
        FloatWindowUtils.hideFloatWindow();
        listener.onLogout();
    }

    /** An account switch that the channel starts: to the given account, or to none (null). */
    public void switchAccount(String account) {
        Log.i(TAG, "switchAccount " + account);
        this.account = account;
        listener.onSwitchAccount(account == null ? null : new TYRLoginBean(account));
    }

    public void onKeyDown(Activity activity, ITYRBackCallBack callBack) {
        Log.i(TAG, "onKeyDown");
        callBack.onGameExcit();
    }

    // The activity's life reaches the channel here; this stand-in has nothing to do with it.

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    public void onNewIntent(Intent intent, Activity activity) {
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
    }
}
