/*
 * Covers login through the TYRSDK channel and what follows it. The server login turns a channel
 * account into a uid, ad events are logged under the GDTAction tag, and logout is tested too. The
 * channel's own logout and account-switch callbacks must also reach the page. Most tests start the
 * game with a fresh account from the harness, then read the outcome from page results, recorded
 * server requests and the Robolectric log.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.tygrm.sdk.core.TYRSDK;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHarness {

    /**
     * Returns the newest recorded login request together with its answer; if no login was made,
     * get(-1) throws.
     */
    static JSONObject lastServerLogin() throws Exception {
        List<JSONObject> logins = serverRequests("ac=login");
        return logins.get(logins.size() - 1);
    }

    /**
     * Returns the newest message logged under GDTAction, the tag the ad events below are read
     * from.
     */
    private static String lastAdEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GDTAction");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void tyLoginGetsTheServerUidOfTheAccount() throws Exception {
        String account = newAccount();
        AppActivity game = startGame(account).get();
        // The first login of a new account sends the channel prefix plus the account as openid,
        // the page gets the server's rid as mUid, and the ad log records REGISTER.
        JSONObject first = login(game);
        assertEquals("success", first.getString("result"));
        JSONObject server = lastServerLogin();
        assertEquals("tianyuyou" + account, server.getJSONObject("request").getString("openid"));
        String uid = server.getJSONObject("answer").getJSONObject("data").getString("rid");
        assertEquals(uid, first.getJSONObject("data").getString("mUid"));
        assertEquals("logAction REGISTER", lastAdEvent());

        // A second login gives the same uid, the server answers isnew 0, and the ad event is LOGIN
        // instead of REGISTER.
        JSONObject second = login(game);
        assertEquals(uid, second.getJSONObject("data").getString("mUid"));
        assertEquals("0", lastServerLogin().getJSONObject("answer").getJSONObject("data").getString("isnew"));
        assertEquals("logAction LOGIN", lastAdEvent());
    }

    @Test
    public void loginBeforeInitShowsADialogAndFails() throws Exception {
        // Without the permissions, init has not run yet.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Init has not run yet, so login gets a fail result together with an alert explaining why.
        JSONObject result = login(game);
        assertEquals("fail", result.getString("result"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未调用初始化或初始化初始化未完成，不能调用登录", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void failedChannelLoginReachesThePage() throws Exception {
        // With a null account the channel login fails, and that failure must still reach the page.
        AppActivity game = startGame(null).get();
        assertEquals("fail", login(game).getString("result"));
    }

    @Test
    public void logOutClearsTheAdUser() throws Exception {
        AppActivity game = startGame(newAccount()).get();
        login(game);
        JSONObject result = page(game, "CommonMrSdk.logOutResult", () -> mrsdk(game).logOut(""));
        assertEquals("success", result.getString("result"));
        // Logout clears the ad user id, which is logged as setUserUniqueId null.
        assertEquals("setUserUniqueId null", lastAdEvent());
    }

    @Test
    public void channelLogoutReachesTheRegisteredListener() throws Exception {
        AppActivity game = startGame(newAccount()).get();
        mrsdk(game).registerLogout("");
        login(game);
        // A logout started by the channel SDK reaches the page listener that was registered before
        // login.
        JSONObject result = page(game, "CommonMrSdk.registerLogoutResult", () -> TYRSDK.getInstance().channelLogout());
        assertEquals("success", result.getString("result"));
    }

    @Test
    public void channelAccountSwitch() throws Exception {
        AppActivity game = startGame(newAccount()).get();
        mrsdk(game).registerLogout("");
        mrsdk(game).registerSwitchAccount("");
        String firstUid = login(game).getJSONObject("data").getString("mUid");

        // A switch to another account logs that account in.
        String other = newAccount();
        // The switch answers on loginWithUIResult, as a normal login does, and sends the new
        // account's openid, so the uid changes.
        JSONObject switched = page(game, "CommonMrSdk.loginWithUIResult", () -> TYRSDK.getInstance().switchAccount(other));
        assertEquals("success", switched.getString("result"));
        assertEquals("tianyuyou" + other, lastServerLogin().getJSONObject("request").getString("openid"));
        assertNotEquals(firstUid, switched.getJSONObject("data").getString("mUid"));

        // A switch to no account re-inits the channel and reaches the page as a logout.
        JSONObject logout = page(game, "CommonMrSdk.registerLogoutResult", () -> TYRSDK.getInstance().switchAccount(null));
        assertEquals("success", logout.getString("result"));
    }
}
