package com.belvelio.FXCQ1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.handler.CommonDataCacheHandler;
import com.callaren.common.handler.MrPayOrderStatusHandler;
import com.callaren.common.utils.PermissionHelper;
import com.google.gson.Gson;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.tygrm.sdk.core.TYRSDK;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would under Robolectric, plays the H5 page's part through the mrsdk
 * bridge and reads back what the page and the SDK server stand-in received.
 */
public abstract class AppHarness {

    protected Application app;

    @Before
    public void resetProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Singletons and static state live as long as the process; each test is a new process.
        setStatic(CommonMrSdk.class, "SINGLETON", null);
        setStatic(AppActivity.class, "belvelioInitSuccess", false);
        setStatic(MrPayOrderStatusHandler.class, "instance", null);
        setStatic(FloatWindowView.class, "windowView", null);
        setStatic(FloatWindowUtils.class, "manager", null);
        setStatic(TYRSDK.class, "instance", null);
        setStatic(NewMsgNotice.class, "instance", null);
        CommonDataCacheHandler.setLogoutListener(null);
        CommonDataCacheHandler.setSwitchAccListener(null);
        CommonDataCacheHandler.setOaid(null);
        NetHandler.setNewMsgNotice(null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected void grantPermissions() {
        // The two permissions DEFAULT_PERMISSIONS holds; granting them up front skips the
        // permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Writes into the installed package's meta-data, so it must be set before the app reads it at
     * start.
     */
    protected void setMetadata(String name, String value) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(name, value);
    }

    /** Starts the game with the permissions granted and the channel handed the account. */
    protected ActivityController<AppActivity> startGame(String account) {
        // Granted before the activity is built; without them, init waits on the permission dialog.
        grantPermissions();
        TYRSDK.getInstance().setAccount(account);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Returns only once init succeeded, so queued page calls have been flushed.
        waitUntil(AppActivity::isBelvelioInitSuccess);
        return game;
    }

    protected static String newAccount() {
        // A fresh account per start: "acc" plus the first 8 characters of a random UUID, 11
        // characters in all.
        return "acc" + UUID.randomUUID().toString().substring(0, 8);
    }

    protected static WebView findWebView(AppActivity activity) {
        // AppActivity sets the WebView as its whole content view, so it is the content frame's
        // only child.
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }

    /** The mrsdk bridge, as the page's JavaScript sees it. */
    protected static AppJavascriptInterface mrsdk(AppActivity activity) {
        return (AppJavascriptInterface) shadowOf(findWebView(activity)).getJavascriptInterface("mrsdk");
    }

    protected static String lastJs(AppActivity activity) {
        return shadowOf(findWebView(activity)).getLastEvaluatedJavascript();
    }

    /** The argument of the page function the app called last, which must be the one named. */
    protected static JSONObject pageCall(AppActivity activity, String function) throws Exception {
        String js = lastJs(activity);
        String prefix = "javascript:" + function + "(";
        assertTrue("page got " + js, js != null && js.startsWith(prefix));
        // The argument is a JSON string literal holding JSON; after the prefix and the closing
        // parenthesis are cut, javascript:f("{\"a\":1}") leaves "{\"a\":1}". Gson unquotes that,
        // and JSONObject parses {"a":1}.
        return new JSONObject(new Gson().fromJson(js.substring(prefix.length(), js.length() - 1), String.class));
    }

    /** Plays a page call and waits for the page function named to be called back; returns its argument. */
    protected static JSONObject page(AppActivity activity, String function, Runnable pageCall) throws Exception {
        String before = lastJs(activity);
        pageCall.run();
        // Compared by identity, so the same script evaluated again still counts as a new call.
        waitUntil(() -> lastJs(activity) != before && lastJs(activity).startsWith("javascript:" + function + "("));
        return pageCall(activity, function);
    }

    /** Plays mrsdk.loginWithUI; the channel's part, if any, is played right after the call. */
    protected static JSONObject login(AppActivity activity, Runnable channelPart) throws Exception {
        // loginWithUI ignores a call within 400 ms of the last one; each login here is a new tap.
        setStatic(PermissionHelper.class, "lastCallTime", 0L);
        return page(activity, "CommonMrSdk.loginWithUIResult", () -> {
            mrsdk(activity).loginWithUI("");
            channelPart.run();
        });
    }

    protected static JSONObject login(AppActivity activity) throws Exception {
        return login(activity, () -> { });
    }

    /** Runs the main looper until the condition holds; background work goes on meanwhile. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Up to 1000 rounds with a 20 ms sleep, about 20 seconds, before failing. Idling the main
        // looper each round runs what background work posted to it.
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", i < 1000);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The requests the SDK server stand-in took whose URL contains the given part. */
    protected static List<JSONObject> serverRequests(String urlPart) {
        List<JSONObject> found = new ArrayList<>();
        try {
            // The file named by the sdkserver.log property holds one JSON request per line. A
            // missing property, an unreadable file or a bad line fails the test.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("sdkserver.log")))) {
                JSONObject entry = new JSONObject(line);
                if (entry.getString("url").contains(urlPart)) {
                    found.add(entry);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return found;
    }
}
