/*
 * Configures a WebView for the hosted page, exposes AppJavascriptInterface to it as mrsdk, and
 * sends results back by building javascript: call strings. callJsFuction is the one path into the
 * page: it turns a JSON string into a JavaScript string literal and evaluates name(literal). Init
 * results follow their own path. jsInitResultCallback holds them in a first-in first-out queue
 * while AppActivity reports initialization as incomplete, and callQueueFunction replays that queue
 * in order. A WebViewClient logs page start and finish times and sets the flag that isWebLoad
 * reports.
 */
package com.belvelio.FXCQ1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.belvelio.FXCQ1.utils.MrH5Log;
import com.callaren.common.utils.MrCommonLogger;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.cocos2dx.javascript.AppActivity;

public class WebViewProxy {
    private Activity mAct;
    private WebView mWebView;
    /**
     * Set to true by the first onPageFinished and never set back to false, even across later
     * navigations.
     */
    private boolean webLoad = false;

    /**
     * Pending page calls, each a two-element list of function name then JSON message.
     */
    private Queue<List<String>> queue = new LinkedList<List<String>>();

    public WebViewProxy(Activity activity, WebView webView) {
        this.mAct = activity;
        init(webView);
    }


    private void init(WebView webView) {

        this.mWebView = webView;

        // 设置Web视图
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true); //  set web setting
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setUseWideViewPort(false);
        ws.setSupportMultipleWindows(true);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The bridge holds this proxy, so its results come back through callJsFuction on the same
        // WebView.
        AppJavascriptInterface appJavascriptInterface = new AppJavascriptInterface(mAct,this);

        // 设置 JS 中的交互对象。
        mWebView.addJavascriptInterface(appJavascriptInterface, "mrsdk");

        // Both clients are field initializers, so they are already assigned here; Java runs
        // instance initializers before the constructor body that calls init.
        mWebView.setWebViewClient(myWebViewClient);

        mWebView.setWebChromeClient(myWebChromeClient);

    }

    WebChromeClient myWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            MrCommonLogger.d("WebViewProxy  onProgressChanged: " + newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            MrCommonLogger.d("WebViewProxy  onReceivedIcon: ");
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            MrCommonLogger.d("WebViewProxy  onReceivedTitle: " + title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            MrCommonLogger.d("WebViewProxy  onReceivedTouchIconUrl: " + url);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning false from the three dialog hooks leaves alerts, prompts and confirms to
            // the WebView's default handling.
            return false;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            return false;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return false;
        }

    };


    WebViewClient myWebViewClient = new WebViewClient(){
        // Set when the client is created and reset by every onPageStarted, so the logged cost is
        // the milliseconds from the latest page start to its finish.
        long iStartTime = System.currentTimeMillis();

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            MrCommonLogger.d("WebViewProxy  onPageFinished ");
            MrCommonLogger.d("WebViewProxy  Webview loaded cost : " + (System.currentTimeMillis() - iStartTime));
            webLoad = true;

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            iStartTime = System.currentTimeMillis();
            MrCommonLogger.d("WebViewProxy  onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes the WebView load each navigated URL itself.
            return false;
        }

    };


    public void load(String url) {
        mWebView.loadUrl(url);
    }

    public boolean isWebLoad() {
        return webLoad;
    }

    public void callQueueFunction() {
        // Drains the whole queue, since poll returns null once it is empty; element 0 is the
        // function name and element 1 the message, and init entries are logged before replay.
        List<String> list = queue.poll();
        while (list != null) {
            if(list.get(0).equals("CommonMrSdk.initResult")){
                MrH5Log.show("初始化结果回调(调用js CommonMrSdk.initResult)");
                MrH5Log.show("初始化回调参数："+list.get(1));
            }
            callJsFuction(list.get(0), list.get(1));
            list = queue.poll();
        }
    }

    public void jsInitResultCallback(String url, String message) {


        // While the activity reports initialization as incomplete, the call is stored for later
        // replay; otherwise it goes to the page at once.
        if(! AppActivity.isBelvelioInitSuccess()){
            MrCommonLogger.d("*******************isMaoerInitSuccess:"+AppActivity.isBelvelioInitSuccess());

            // 初始化尚未完成，先缓存回调，稍后由 callQueueFunction 执行
            List<String> list = new ArrayList<String>();
            list.add(url);
            list.add(message);
            queue.offer(list);

        }else {

            MrH5Log.show("初始化结果回调(调用js CommonMrSdk.initResult)");
            MrH5Log.show("初始化回调参数："+message);

            callJsFuction(url, message);

        }

    }


    public void callJsFuction(String functionName, String parameter){
        // Gson turns the message into a quoted, escaped JavaScript string literal, so the page
        // receives a string to parse, not an object; for example, name CommonMrSdk.payResult with
        // message {"result":"fail"} becomes
        // javascript:CommonMrSdk.payResult("{\"result\":\"fail\"}").
        String params = new Gson().toJson(parameter);

        Formatter formatter = new Formatter();
        String mJsUrl = formatter.format("javascript:%s(%s)", functionName, params)
                .toString();

        // Older releases run the string as a javascript: URL through loadUrl; newer ones use
        // evaluateJavascript, which parses the leading javascript: as a statement label, so the
        // same string works on both paths.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebView.loadUrl(mJsUrl);
        } else {
            mWebView.evaluateJavascript(mJsUrl, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Receives the called function's return value, serialized as JSON.
                    MrCommonLogger.d("js返回的结果为:" + value);
                }
            });
        }

    }

    protected static final String TAG = "WebViewProxy";
}
