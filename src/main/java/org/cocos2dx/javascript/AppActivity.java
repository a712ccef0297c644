/*
 * Hosts the H5 game in a WebView created in code, hands it to WebViewProxy and loads the game URL
 * read from the app's metadata. The same onCreate starts the SDK init. On success, init sets a
 * static flag and replays the page calls queued in the meantime. Every lifecycle, result, intent,
 * configuration and permission callback calls super first and then forwards to CommonMrSdk. The
 * back key can be taken over by the channel's exit dialog.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.belvelio.FXCQ1.WebViewProxy;
import com.belvelio.FXCQ1.utils.MrH5Log;
import com.callaren.common.CommonMrSdk;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.utils.MetadataHelper;

/**
 * 游戏主界面：WebView加载H5游戏，并把生命周期转发给CommonMrSdk
 */
public class AppActivity extends Activity {

    /**
     * Static, so it outlives this activity and a recreated activity still sees init as done. It
     * only ever turns true here; a failed init leaves it false.
     */
    private static boolean belvelioInitSuccess = false;

    private WebViewProxy mWebViewProxy;

    /**
     * Set once the SDK init succeeded; until then the page's init result is queued.
     */
    public static boolean isBelvelioInitSuccess() {
        return belvelioInitSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        mWebViewProxy = new WebViewProxy(this, webView);
        // The page starts loading before the SDK init begins, so it can reach the bridge before
        // init ends; the queue replayed on success covers those calls.
        mWebViewProxy.load(MetadataHelper.getH5GameUrl(this));

        // The SDK gets the create event before init is called.
        CommonMrSdk.getInstance().onCreate(this);
        CommonMrSdk.getInstance().init(this, new MrInitEntity(), new MrCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                MrH5Log.show("猫耳初始化成功");
                // The flag is set before the queue is replayed.
                belvelioInitSuccess = true;
                mWebViewProxy.callQueueFunction();
            }

            @Override
            public void onFail(MrError error) {
                // Failure is only logged; the flag stays false and nothing here retries init.
                MrH5Log.show("猫耳初始化失败：" + error);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonMrSdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CommonMrSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonMrSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonMrSdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommonMrSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonMrSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonMrSdk.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CommonMrSdk.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CommonMrSdk.getInstance().onConfigurationChanged(newConfig, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonMrSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The back key goes to the channel's exit dialog when the channel has one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays until the dialog is answered.
        // Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && CommonMrSdk.getInstance().hasExitGameDialog(this)) {
            CommonMrSdk.getInstance().showExitGameDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
