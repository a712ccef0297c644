/*
 * Stand-in for the Android device and the H5 page (the start command). Robolectric launches
 * AppActivity with MyApplication as Android would; the player grants the permissions and signs in
 * to the TY channel with the account given; then this class plays the page's part, calling the
 * mrsdk bridge as the page's JavaScript does, and prints every JavaScript call the page receives.
 *
 *   mvn -q test -Dtest=AppHost -Daccount=player1 -Dproduct=gem60 -Dprice=6 -Drole=Hero
 */

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.belvelio.FXCQ1.AppJavascriptInterface;
import com.tygrm.sdk.core.TYRSDK;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PageShadow.class)
public class AppHost {

    private static final List<String> received = new ArrayList<>();

    /** The page: records and prints the JavaScript the app runs in it. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            received.add(script);
            System.out.println("page <- " + script);
        }
    }

    @Test
    public void run() throws Exception {
        String account = System.getProperty("account", "player1");
        String product = System.getProperty("product", "gem60");
        String price = System.getProperty("price", "6");
        String role = System.getProperty("role", "Hero");

        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        TYRSDK.getInstance().setAccount(account);
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        AppJavascriptInterface mrsdk = (AppJavascriptInterface) shadowOf(webView).getJavascriptInterface("mrsdk");

        String roleData = new JSONObject().put("roleid", "1").put("roleName", role).put("roleLevel", "1")
                .put("serverId", "1").put("serverName", "S1").toString();
        String payData = new JSONObject().put("productid", product).put("productName", product).put("price", price)
                .put("roleid", "1").put("rolename", role).put("rolelevel", "1").put("serverid", "1")
                .put("serverName", "S1").put("notifyurl", "https://h5.sdkhost.example/fxcq1/notify").toString();

        call("init", "", "CommonMrSdk.initResult", mrsdk::init);
        call("registerLogout", "", null, mrsdk::registerLogout);
        call("registerSwitchAccount", "", null, mrsdk::registerSwitchAccount);
        call("loginWithUI", "", "CommonMrSdk.loginWithUIResult", mrsdk::loginWithUI);
        call("sendRoleCreateData", roleData, null, mrsdk::sendRoleCreateData);
        call("pay", payData, "CommonMrSdk.payResult", mrsdk::pay);
        call("logOut", "", "CommonMrSdk.logOutResult", mrsdk::logOut);
    }

    /** Calls the bridge as the page does and waits up to 20 s for the page function named, if any. */
    private static void call(String method, String params, String answer, BridgeCall bridge) throws InterruptedException {
        System.out.println("page -> mrsdk." + method + "(" + params + ")");
        int from = received.size();
        bridge.call(params);
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answer == null) {
                return;
            }
            for (String script : received.subList(from, received.size())) {
                if (script.startsWith("javascript:" + answer + "(")) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        System.out.println("page: no " + answer + " within 20 s");
    }

    private interface BridgeCall {
        void call(String params);
    }
}
