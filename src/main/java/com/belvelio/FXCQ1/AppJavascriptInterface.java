/*
 * Bridges JavaScript running in a WebView to the CommonMrSdk singleton. Each @JavascriptInterface
 * method is called from page script and forwards the request to the SDK. For calls that have a
 * result, it wraps the outcome in an ExchangeData, serializes it with Gson and sends it back
 * through WebViewProxy.callJsFuction to a fixed global function such as CommonMrSdk.payResult.
 * Most methods move to the activity's UI thread with runOnUiThread first, since the bridge
 * delivers JavaScript calls on a separate thread. Every payload has result "success" or "fail",
 * and data holds a ResponseLogin, the SDK's MrError, or an empty object that Gson writes as {}.
 */
package com.belvelio.FXCQ1;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.belvelio.FXCQ1.utils.MrH5Log;
import com.callaren.common.CommonMrSdk;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;

public class AppJavascriptInterface {
    /**
     * Activity used as the SDK's context argument and to post work to the UI thread; it is also
     * the activity whose intent is emptied after a successful logout.
     */
    private Activity mAct;
    /**
     * Receives every result; its callJsFuction turns the JSON string into a call on a page
     * function.
     */
    private WebViewProxy mWebViewProxy;

    public AppJavascriptInterface(Activity act,WebViewProxy webViewProxy){
        mAct = act;
        mWebViewProxy = webViewProxy;
    }

    /**
     * 外部调用init()方法，初始化
     * **/

    @JavascriptInterface
    public void init(String params) {
        MrH5Log.show("js调用猫耳初始化接口init");

        // The params argument is ignored; the work is posted to the UI thread because both calls
        // below drive the WebView.
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MrH5Log.show("初始化平台值:android");
                // Issued before the init result below, with the platform value sent as the quoted
                // JSON string "android".
                mWebViewProxy.callJsFuction("CommonMrSdk.initSdk","android");

                // 初始化结果回调
                // 在这里无论初始化成功或失败都设置为return ture
                ExchangeData ed = new ExchangeData();
                ed.result = "success";
                ed.data = new Object();
                String fr = new Gson().toJson(ed);
                // Unlike every other result this goes through jsInitResultCallback, which can hold
                // it in a queue instead of calling the page at once; the page gets a JSON string
                // with result success and data {}.
                mWebViewProxy.jsInitResultCallback("CommonMrSdk.initResult",fr);
            }
        });
    }

    /** 外部调用loginWithUI()方法，登录**/
    @JavascriptInterface
    public void loginWithUI(String params) {
        MrH5Log.show("js调用猫耳登录接口loginWithUI");

        // Called directly on the bridge thread, without runOnUiThread, and params is ignored; both
        // success and failure report to CommonMrSdk.loginWithUIResult, so page script must read
        // the result field to tell them apart.
        CommonMrSdk.getInstance().loginWithUI(mAct, new MrCallback<ResponseLoginData>() {
            @Override
            public void onSuccess(ResponseLoginData response) {
                MrH5Log.show("猫耳登录成功");
                ExchangeData ed = new ExchangeData();
                ed.result = "success";
                // A null response still reports success, just with data {} instead of user fields.
                if(response == null){
                    ed.data = new Object();
                }else {
                    // Only time, uid and vsign are copied; Gson writes them under the Java field
                    // names mTime, mUid and mVsign, which are the keys the page sees.
                    ResponseLogin rl = new ResponseLogin();
                    rl.mTime = response.getTime();
                    rl.mUid = response.getUid();
                    rl.mVsign = response.getVsign();
                    ed.data = rl;
                }
                String r = new Gson().toJson(ed);
                mWebViewProxy.callJsFuction("CommonMrSdk.loginWithUIResult",r);
                MrH5Log.show("登录结果回调(调用js CommonMrSdk.loginWithUIResult)");
                MrH5Log.show("登录回调参数："+r);
            }

            @Override
            public void onFail(MrError mrError) {
                MrH5Log.show("猫耳登录失败");
                ExchangeData ed = new ExchangeData();
                ed.result = "fail";
                if(mrError == null){
                    ed.data = new Object();
                }else {
                    // The SDK error is serialized by reflection, so its JSON keys are the field
                    // names of MrError.
                    ed.data = mrError;
                }
                String r = new Gson().toJson(ed);
                mWebViewProxy.callJsFuction("CommonMrSdk.loginWithUIResult",r);
                MrH5Log.show("登录结果回调(调用js CommonMrSdk.loginWithUIResult)");
                MrH5Log.show("登录回调参数："+r);
            }
        });
    }

    /**
     * 支付Pay
     **/
    @JavascriptInterface
    public void pay(final String param) {
        MrH5Log.show("js调用猫耳支付接口pay");
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Parsing runs inside the UI-thread task: Gson maps param's keys onto MrPayEntity
                // fields by name, a null or empty param gives a null entity that is passed on as
                // is, and malformed JSON throws JsonSyntaxException on the UI thread.
                Gson gson = new Gson();
                MrPayEntity entity = gson.fromJson(param,MrPayEntity.class);


                CommonMrSdk.getInstance().pay(mAct, entity, new MrCallback<Void>() {
                    @Override
                    public void onFail(MrError mrError) {
                        MrH5Log.show("猫耳支付失败");
                        ExchangeData ed = new ExchangeData();
                        ed.result = "fail";
                        if (mrError == null) {
                            ed.data = new Object();
                        } else {
                            ed.data = mrError;
                        }
                        String r = new Gson().toJson(ed);
                        // Success and failure both report to CommonMrSdk.payResult, told apart
                        // only by the result field.
                        mWebViewProxy.callJsFuction("CommonMrSdk.payResult", r);
                        MrH5Log.show("支付结果回调(调用js CommonMrSdk.payResult)");
                        MrH5Log.show("支付回调参数："+r);

                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        MrH5Log.show("猫耳支付成功");

                        ExchangeData ed = new ExchangeData();
                        ed.result = "success";
                        // A successful payment returns no details to the page, only result success
                        // with data {}.
                        ed.data = new Object();
                        String r = new Gson().toJson(ed);
                        mWebViewProxy.callJsFuction("CommonMrSdk.payResult", r);
                        MrH5Log.show("支付结果回调(调用js CommonMrSdk.payResult)");
                        MrH5Log.show("支付回调参数："+r);
                    }
                });
            }
        });
    }

    /**
     * 注销
     **/
    @JavascriptInterface
    public void logOut(String params) {
        MrH5Log.show("js调用猫耳注销接口logOut");
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The params argument is ignored; the outcome goes to CommonMrSdk.logOutResult.
                CommonMrSdk.getInstance().logOut(mAct, new MrCallback<Void>() {
                    @Override
                    public void onFail(MrError mrError) {
                        MrH5Log.show("猫耳注销失败");
                        ExchangeData ed = new ExchangeData();
                        ed.result = "fail";
                        if(mrError == null){
                            ed.data = new Object();
                        }else {
                            ed.data = mrError;
                        }
                        String r = new Gson().toJson(ed);
                        mWebViewProxy.callJsFuction("CommonMrSdk.logOutResult",r);
                        MrH5Log.show("注销结果回调(调用js CommonMrSdk.logOutResult)");
                        MrH5Log.show("注销回调参数："+r);

                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        MrH5Log.show("猫耳注销成功");
                        // Replaces the activity's current intent with an empty one, so later
                        // getIntent() calls no longer see the extras it started with; this happens
                        // before the page is told the logout succeeded.
                        mAct.setIntent(new Intent());

                        ExchangeData ed = new ExchangeData();
                        ed.result = "success";
                        ed.data = new Object();
                        String r = new Gson().toJson(ed);
                        mWebViewProxy.callJsFuction("CommonMrSdk.logOutResult",r);
                        MrH5Log.show("注销结果回调(调用js CommonMrSdk.logOutResult)");
                        MrH5Log.show("注销回调参数："+r);
                    }
                });
            }
        });
    }

    /**
     * 注册注销操作
     **/
    @JavascriptInterface
    public void registerLogout(String params) {
        MrH5Log.show("js调用猫耳注册注销接口registerLogout");
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Same flow as logOut, including emptying the activity intent on success, but the
                // outcome goes to CommonMrSdk.registerLogoutResult.
                CommonMrSdk.getInstance().registerLogout(mAct, new MrCallback<Void>() {
                    @Override
                    public void onFail(MrError mrError) {
                        MrH5Log.show("猫耳注销失败");
                        ExchangeData ed = new ExchangeData();
                        ed.result = "fail";
                        if(mrError == null){
                            ed.data = new Object();
                        }else {
                            ed.data = mrError;
                        }
                        String r = new Gson().toJson(ed);
                        mWebViewProxy.callJsFuction("CommonMrSdk.registerLogoutResult",r);
                        MrH5Log.show("注册注销结果回调(调用js CommonMrSdk.registerLogoutResult)");
                        MrH5Log.show("注册注销回调参数："+r);
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        MrH5Log.show("猫耳注销成功");
                        mAct.setIntent(new Intent());

                        ExchangeData ed = new ExchangeData();
                        ed.result = "success";
                        ed.data = new Object();
                        String r = new Gson().toJson(ed);
                        mWebViewProxy.callJsFuction("CommonMrSdk.registerLogoutResult",r);
                        MrH5Log.show("注册注销结果回调(调用js CommonMrSdk.registerLogoutResult)");
                        MrH5Log.show("注册注销回调参数："+r);
                    }
                });
            }
        });
    }

    /**
     * 注册切换账号监听
     **/
    @JavascriptInterface
    public void registerSwitchAccount(String params){
        MrH5Log.show("js调用猫耳切换账号监听接口registerSwitchAccount");
        // Like loginWithUI it runs on the calling bridge thread and builds the same success
        // payload, a ResponseLogin or {}, but reports to CommonMrSdk.registerSwitchAccResult.
        CommonMrSdk.getInstance().registerSwitchAccount(mAct, new MrCallback<ResponseLoginData>() {
            @Override
            public void onFail(MrError mrError) {
                MrH5Log.show("切换账号失败");
                ExchangeData ed = new ExchangeData();
                ed.result = "fail";
                if(mrError == null){
                    ed.data = new Object();
                }else {
                    ed.data = mrError;
                }
                String r = new Gson().toJson(ed);
                mWebViewProxy.callJsFuction("CommonMrSdk.registerSwitchAccResult",r);
                MrH5Log.show("切换账号结果回调(调用js CommonMrSdk.registerSwitchAccResult)");
                MrH5Log.show("切换账号结果回调参数："+r);
            }

            @Override
            public void onSuccess(ResponseLoginData responseLoginData) {
                MrH5Log.show("SDK切换账号成功");
                ExchangeData ed = new ExchangeData();
                ed.result = "success";
                if(responseLoginData == null){
                    ed.data = new Object();
                }else {
                    ResponseLogin rl = new ResponseLogin();
                    rl.mTime = responseLoginData.getTime();
                    rl.mUid = responseLoginData.getUid();
                    rl.mVsign = responseLoginData.getVsign();
                    ed.data = rl;
                }
                String r = new Gson().toJson(ed);
                mWebViewProxy.callJsFuction("CommonMrSdk.registerSwitchAccResult",r);
                MrH5Log.show("SDK切换账号回调(调用js CommonMrSdk.registerSwitchAccResult)");
                MrH5Log.show("SDK切换账号回调参数："+r);
            }
        });
    }

    /**
     * 创角
     **/
    @JavascriptInterface
    public void sendRoleCreateData(String param){
        MrH5Log.show("js调用猫耳创角接口sendRoleCreateData");

        // The role JSON is parsed on the bridge thread before posting, and the entity is final so
        // the Runnable can capture it; a null or empty param gives a null entity, and no result is
        // sent back to the page.
        Gson gson = new Gson();
        final MrRoleEntity mrRoleEntity = gson.fromJson(param,MrRoleEntity.class);

        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonMrSdk.getInstance().sendRoleCreateData(mAct, mrRoleEntity);
            }
        });

    }


    /**
     * 角色登陆
     **/
    @JavascriptInterface
    public void sendRoleLoginData(String param) {
        MrH5Log.show("js调用猫耳角色登录接口sendRoleLoginData");
        Gson gson = new Gson();
        // Same parse-then-post pattern as sendRoleCreateData, with no result returned to the page.
        final MrRoleEntity mrRoleEntity = gson.fromJson(param,MrRoleEntity.class);

        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonMrSdk.getInstance().sendRoleLoginData(mAct, mrRoleEntity);
            }
        });
    }

    /**
     * 角色升级
     **/
    @JavascriptInterface
    public void sendRoleLevelData(String param) {
        MrH5Log.show("js调用猫耳角色升级接口sendRoleLevelData");
        Gson gson = new Gson();
        // Same parse-then-post pattern as sendRoleCreateData, with no result returned to the page.
        final MrRoleEntity mrRoleEntity = gson.fromJson(param,MrRoleEntity.class);

        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonMrSdk.getInstance().sendRoleLevelData(mAct, mrRoleEntity);
            }
        });
    }

    /**
     * 角色VIP等级
     **/
    @JavascriptInterface
    public void sendRoleVipLevelData(String param) {
        MrH5Log.show("js调用猫耳角色VIP升级接口sendRoleVipLevelData");
        Gson gson = new Gson();
        // Same parse-then-post pattern as sendRoleCreateData, with no result returned to the page.
        final MrRoleEntity mrRoleEntity = gson.fromJson(param,MrRoleEntity.class);

        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonMrSdk.getInstance().sendRoleVipLevelData(mAct, mrRoleEntity);
            }
        });
    }

    /**
     * Login payload sent to the page; because Gson uses field names as keys, renaming these fields
     * changes the JSON the page reads.
     */
    static class ResponseLogin{
        public String mTime;
        public String mUid;
        public String mVsign;
    }

}
