package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;

import com.callaren.common.handler.MrPayOrderDBHandler;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The application start makes CommonMrAdSdk load the ad SDK that Mr_ADSDK_NAME names; a whole run
 * of the game then reaches that ad SDK's stand-in with the values its plugin computes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest extends AppHarness {

    /**
     * Filled in by play and used to build the expected log lines.
     */
    private String uid;
    private String username;
    private String cno;

    /**
     * Messages logged under one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Configures the app with the ad SDK and its meta-data and starts it. Then a first login, the
     * four role reports, an order the channel answered unpaid but the server learns was paid, a
     * later login (which settles that order), a pause and a resume, and a logout.
     */
    private void play(String adSdkName, String... metadata) throws Exception {
        // A null name stays null, so no ad SDK is configured. Any given name gets a leading
        // underscore, as every meta-data value here does.
        setMetadata("Mr_ADSDK_NAME", adSdkName == null ? null : "_" + adSdkName);
        // metadata holds name and value pairs; an odd count fails with an index error.
        for (int i = 0; i < metadata.length; i += 2) {
            setMetadata(metadata[i], "_" + metadata[i + 1]);
        }
        // Cleared before the application starts, so this run's init lines are caught and a second
        // play in one test starts from no lines.
        ShadowLog.clear();
        app.onCreate();
        ActivityController<AppActivity> controller = startGame(newAccount());
        AppActivity game = controller.get();
        uid = login(game).getJSONObject("data").getString("mUid");
        username = LoginTest.lastServerLogin().getJSONObject("answer").getJSONObject("data").getString("username");
        String role = "{\"roleid\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"vipLevel\":\"2\","
                + "\"serverId\":\"s1\",\"serverName\":\"S1\",\"moneynum\":\"50\"}";
        mrsdk(game).sendRoleCreateData(role);
        mrsdk(game).sendRoleLoginData(role);
        mrsdk(game).sendRoleLevelData(role);
        mrsdk(game).sendRoleVipLevelData(role);
        PayTest.pay(game);
        cno = PayTest.lastOrderCno();
        PayTest.reportPaid(game, null, new ArrayList<>());
        // The channel answered unpaid, so the test waits until this order's report is seen before
        // logging in again.
        waitUntil(() -> PayTest.reported(cno));
        login(game);
        // The second login settles the order, which empties the pending-order table.
        waitUntil(() -> new MrPayOrderDBHandler(game).getAllPayOrder().isEmpty());
        // This resume produces the second START_APP line.
        controller.pause().resume();
        page(game, "CommonMrSdk.logOutResult", () -> mrsdk(game).logOut(""));
    }

    @Test
    public void gdtGetsActionsAndTheWeightedPurchase() throws Exception {
        play("MrGDTActionSDK", "GDT_PAY_WEIGHTS", "2");
        // PURCHASE comes after the second LOGIN, when the order is settled, not at pay time. Its
        // value is 1200 for the 6.0 CNY order with weights 2. Logout sets the user id back to
        // null.
        assertEquals(List.of("init 1100000000 gdtappsecretkey", "logAction START_APP",
                "setUserUniqueId " + uid, "logAction REGISTER", "setUserUniqueId " + uid, "logAction LOGIN",
                "logAction PURCHASE {\"value\":1200}", "logAction START_APP", "setUserUniqueId null"), logs("GDTAction"));
    }

    @Test
    public void quickGetsTheAccountRolesAndPay() throws Exception {
        play("QuickAdSDK", "QUICK_PRODUCT_KEY", "qk1");
        String user = uid + " " + username;
        String roleReport = "role " + user + " r1 Hero S1 10 2 50";
        // Four role calls produce three identical role lines. The pay line carries the order
        // number and 6.0 CNY.
        assertEquals(List.of("initMSA", "init qk1", "account " + user, roleReport, roleReport, roleReport,
                "active " + user + " 0", "pay " + user + "  " + cno + "   6.0 CNY"), logs("ADP"));
    }

    @Test
    public void reYunGetsActivationRegisterAndPayment() throws Exception {
        play("ReYunActionSDK", "REYUN_APP_KEY", "rk1", "REYUN_CHANNEL_ID", "rc1");
        // Only the first login shows up, as a register; the payment carries the settled order's
        // number.
        assertEquals(List.of("initWithKeyAndChannelId rk1 rc1", "setEvent activateApp",
                "setRegisterWithAccountID " + uid, "setPayment " + cno + " undefined CNY 6.0"), logs("Tracking"));
    }

    @Test
    public void touTiaoGetsRegisterPurchaseAndTheUser() throws Exception {
        play("TouTiaoActionSDK", "TOU_TIAO_APP_ID", "tt1");
        assertEquals(List.of("init appId=tt1, channel=tianyuyou, appName=FXCQ1, uriConfig=0, enablePlay=true",
                "setUserUniqueID " + uid, "onEventRegister mrgame true", "setUserUniqueID " + uid,
                "onEventPurchase null null null 1 null ¥ true 6", "setUserUniqueID null"), logs("AppLog"));
    }

    @Test
    public void youYiWanGetsRegisterAndOrder() throws Exception {
        play("YouYiWanSDK");
        assertEquals(List.of("init YOUR_PAP_APP_ID YOUR_PAP_APP_SECRET", "onEventRegister 3 true",
                "onEventOrderWay 2 6 true"), logs("PAPAction"));
    }

    @Test
    public void noOrUnknownAdSdkGetsNothing() throws Exception {
        // Both a missing name and an unknown one must leave all five tags empty; the assertion
        // message names the case that failed.
        for (String name : new String[] {null, "NoSuchAdSDK"}) {
            play(name);
            for (String tag : new String[] {"GDTAction", "ADP", "Tracking", "AppLog", "PAPAction"}) {
                assertEquals(name + " " + tag, List.of(), logs(tag));
            }
        }
    }
}
