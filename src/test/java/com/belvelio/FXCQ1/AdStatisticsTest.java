package com.belvelio.FXCQ1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.plugin.adstatistics.CommonMrAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** CommonMrAdSdk loads the ad SDK that Mr_ADSDK_NAME names and forwards the game's events to it. */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest extends AppHarness {

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void eventsReachTheNamedAdSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResponseLoginData login = new ResponseLoginData("{\"code\":0,\"data\":{\"rid\":\"100\",\"username\":\"u1\"}}");
        ResponseOrderData order = new ResponseOrderData("{\"code\":0,\"data\":{\"status\":\"2\",\"price\":\"6\",\"cno\":\"c1\",\"roleid\":\"r1\"}}");
        MrRoleEntity role = new MrRoleEntity();
        role.setUserid("100");
        role.setRoleid("r1");

        String[][] expected = {
                {"MrGDTActionSDK", "GDTAction", "init 1100000000", "logAction REGISTER", "logAction LOGIN",
                        "logAction PURCHASE {\"value\":600}", "setUserUniqueId 100"},
                {"QuickAdSDK", "ADP", "initMSA", "init ", "account 100 u1", "active 100 u1 0",
                        "pay 100 u1 r1 c1   6.0 CNY", "role 100 u1 r1 null null null null null"},
                {"ReYunActionSDK", "Tracking", "initWithKeyAndChannelId  ", "setEvent activateApp",
                        "setRegisterWithAccountID 100", "setPayment "},
                {"TouTiaoActionSDK", "AppLog", "init appId=, channel=tianyuyou, appName=FXCQ1, uriConfig=0, enablePlay=true",
                        "onEventRegister mrgame true", "onEventPurchase null null null 1 null ¥ true 6", "setUserUniqueID 100"},
                {"YouYiWanSDK", "PAPAction", "init YOUR_PAP_APP_ID", "onEventRegister 3 true", "onEventOrderWay 2 6 true"},
        };
        for (String[] sdk : expected) {
            setMetadata("Mr_ADSDK_NAME", "_" + sdk[0]);
            CommonMrAdSdk adSdk = CommonMrAdSdk.getInstance();
            adSdk.init(app);
            adSdk.activateApp(activity);
            adSdk.registerEvent(activity, login);
            adSdk.loginEvent(activity, login);
            adSdk.payEvent(activity, order);
            adSdk.roleLogin(activity, role);
            adSdk.setUserUniqueID("100");
            adSdk.onResume(activity);

            List<String> logged = logs(sdk[1]);
            for (int i = 2; i < sdk.length; i++) {
                String event = sdk[i];
                assertTrue(sdk[0] + " " + logged, logged.stream().anyMatch(m -> m.startsWith(event)));
            }
            ShadowLog.clear();
        }
    }
}
