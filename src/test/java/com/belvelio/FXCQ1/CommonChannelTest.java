/*
 * Drives the test channel end to end through the game bridge: the init toast and configuration
 * alerts, the login dialog, the self-check list shown after login, the pay dialog and its
 * parameter checks, and logout. The login platform metadata is set before each test so that
 * startGame selects this channel. The login helpers fill the channel's username dialog and return
 * the page's result. serverUid then matches the uid the page received against the rid the server
 * answered for that account's openid.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.callaren.common.R;
import com.callaren.common.dialog.MrCommonDialog;
import com.callaren.common.utils.MrLoginTokenUtil;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The test channel CommonSdk, which an empty login platform selects. */
@RunWith(RobolectricTestRunner.class)
public class CommonChannelTest extends AppHarness {

    @Before
    public void useTheTestChannel() throws Exception {
        // Runs before every test, so every startGame below uses the test channel; tests that also
        // break Mr_ADID or Mr_GAME_ID change that metadata after this.
        setMetadata("Mr_LOGIN_PLATFORM", "_");
    }

    /**
     * Registers both listeners before logging in, so that the self-check list shown after login
     * fires the page callbacks instead of showing error alerts.
     */
    private static JSONObject login(AppActivity game, String account) throws Exception {
        mrsdk(game).registerLogout("");
        mrsdk(game).registerSwitchAccount("");
        return loginUnregistered(game, account);
    }

    /**
     * Logs in without registering listeners: it idles so the channel dialog appears, types the
     * account into the username field, presses submit, and returns the result the harness login
     * helper captured.
     */
    private static JSONObject loginUnregistered(AppActivity game, String account) throws Exception {
        return login(game, () -> {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.mr_common_dialog_username)).setText(account);
            dialog.findViewById(R.id.mr_common_dialog_submit).performClick();
        });
    }

    /**
     * Scans the recorded login requests from newest to oldest and returns the rid answered for the
     * first one with this openid, e.g. openid commonmr123456 for account mr123456. If no login
     * carries the openid, i reaches -1 and get throws, which fails the test.
     */
    private static String serverUid(String openId) throws Exception {
        List<JSONObject> logins = serverRequests("ac=login");
        for (int i = logins.size() - 1; ; i--) {
            if (openId.equals(logins.get(i).getJSONObject("request").getString("openid"))) {
                return logins.get(i).getJSONObject("answer").getJSONObject("data").getString("rid");
            }
        }
    }

    @Test
    public void initToastAndConfigAlerts() throws Exception {
        // With valid metadata, start-up shows the init toast and no alert dialog.
        startGame(null);
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Resets the SDK singleton so the next startGame creates it again and reads the changed
        // metadata.
        setStatic(com.callaren.common.CommonMrSdk.class, "SINGLETON", null);
        setMetadata("Mr_ADID", "_");
        startGame(null);
        assertEquals("Mr_ADID 配置错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        setStatic(com.callaren.common.CommonMrSdk.class, "SINGLETON", null);
        setMetadata("Mr_GAME_ID", "_");
        startGame(null);
        assertEquals("Mr_GAME_ID 配置错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void loginDialogTakesOnlyTheTestAccount() throws Exception {
        AppActivity game = startGame(null).get();
        // Any account other than mr123456 is refused with a fail result.
        JSONObject refused = login(game, "someone");
        assertEquals("fail", refused.getString("result"));

        JSONObject result = login(game, "mr123456");
        assertEquals("success", result.getString("result"));
        // The page's mUid must equal the rid the server answered for openid commonmr123456, and
        // after a successful login the self-check list is the latest alert.
        assertEquals(serverUid("commonmr123456"), result.getJSONObject("data").getString("mUid"));
        assertEquals("接口自检", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void selfCheckListFiresTheRegisteredListeners() throws Exception {
        AppActivity game = startGame(null).get();
        String uid = login(game, "mr123456").getJSONObject("data").getString("mUid");
        AlertDialog selfCheck = ShadowAlertDialog.getLatestAlertDialog();

        // Item 1 of the self-check list switches accounts; the new uid is the server's rid for
        // commonmr1234567, a different openid from the first login, so the two uids differ.
        JSONObject switched = page(game, "CommonMrSdk.registerSwitchAccResult", () -> shadowOf(selfCheck).clickOnItem(1));
        assertEquals("success", switched.getString("result"));
        assertEquals(serverUid("commonmr1234567"), switched.getJSONObject("data").getString("mUid"));
        assertNotEquals(uid, switched.getJSONObject("data").getString("mUid"));

        // Item 0 fires the registered logout listener.
        JSONObject logout = page(game, "CommonMrSdk.registerLogoutResult", () -> shadowOf(selfCheck).clickOnItem(0));
        assertEquals("success", logout.getString("result"));
    }

    @Test
    public void selfCheckListWarnsOfUnregisteredListeners() throws Exception {
        AppActivity game = startGame(null).get();
        loginUnregistered(game, "mr123456");
        AlertDialog selfCheck = ShadowAlertDialog.getLatestAlertDialog();
        // Without registered listeners, each item shows an error alert; the switch item's alert is
        // polled with waitUntil instead of being checked at once.
        shadowOf(selfCheck).clickOnItem(0);
        assertEquals("registerLogout 接口错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(selfCheck).clickOnItem(1);
        waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
                .equals("registerSwitchAccount 接口错误"));
    }

    @Test
    public void configAlertShowsOnTheCurrentActivity() throws Exception {
        setMetadata("Mr_GAME_ID", "_");
        // A first game is started with the bad metadata and destroyed, then a second game is
        // started; the alert must belong to the live activity, not to the destroyed one.
        startGame(null).pause().stop().destroy();
        AppActivity game = startGame(null).get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mr_GAME_ID 配置错误", shadowOf(alert).getTitle().toString());
        Context owner = alert.getContext();
        // Unwraps ContextWrapper layers until it reaches the Activity the dialog was built on.
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(game, owner);
    }

    @Test
    public void payDialogShowsTheOrderAndAnswers() throws Exception {
        AppActivity game = startGame(null).get();
        login(game, "mr123456");
        // Each button label is paired by index with the result the page must get: the submit
        // button gives success and the cancel button gives fail.
        String[] buttons = {"支付", "失败"};
        String[] results = {"success", "fail"};
        for (int i = 0; i < buttons.length; i++) {
            String button = buttons[i];
            JSONObject result = page(game, "CommonMrSdk.payResult", () -> {
                mrsdk(game).pay(PayTest.ORDER);
                // Waits until the latest dialog is a showing MrCommonDialog, so no earlier dialog
                // is mistaken for the pay dialog.
                waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MrCommonDialog && ShadowDialog.getLatestDialog().isShowing());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The dialog text shows the order's fields, here productid=gem60 from
                // PayTest.ORDER.
                assertTrue(((TextView) dialog.findViewById(R.id.mr_common_dialog_pay_entity_tv)).getText().toString()
                        .contains("productid=gem60"));
                int id = button.equals("支付") ? R.id.mr_common_dialog_submit : R.id.mr_common_dialog_cancel;
                assertEquals(button, ((TextView) dialog.findViewById(id)).getText().toString());
                dialog.findViewById(id).performClick();
            });
            assertEquals(results[i], result.getString("result"));
        }
    }

    @Test
    public void payParameterChecksStopWithAnAlert() throws Exception {
        AppActivity game = startGame(null).get();
        login(game, "mr123456");
        // Each case breaks one field of the shared order, either dropping price or emptying
        // serverid, and gives the alert message the SDK must show.
        String[][] cases = {
                {PayTest.ORDER.replace("\"price\":\"6\",", ""), "未传入 price 值，请检查参数"},
                {PayTest.ORDER.replace("\"serverid\":\"s1\"", "\"serverid\":\"\""), "serverid is empty"},
        };
        for (String[] c : cases) {
            mrsdk(game).pay(c[0]);
            waitUntil(() -> {
                AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
                return alert.isShowing() && c[1].equals(String.valueOf(shadowOf(alert).getMessage()));
            });
            // A rejected order must never reach payResult on the page.
            assertFalse(lastJs(game).contains("payResult"));
            // Dismissing the alert makes isShowing false, so the next case's wait has to see a new
            // alert rather than this one.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    @Test
    public void logOutClearsTheToken() throws Exception {
        AppActivity game = startGame(null).get();
        login(game, "mr123456");
        // Login stores a token; logOut must report success and leave the token empty.
        assertFalse(MrLoginTokenUtil.getToken(game).isEmpty());
        JSONObject result = page(game, "CommonMrSdk.logOutResult", () -> mrsdk(game).logOut(""));
        assertEquals("success", result.getString("result"));
        assertTrue(MrLoginTokenUtil.getToken(game).isEmpty());
    }
}
