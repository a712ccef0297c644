/*
 * Checks that the four role calls from the page reach both the channel SDK, read back from its
 * TYRSDK log lines, and the server's role endpoint. The role id carries a random suffix, so
 * reports from earlier tests never match.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest extends AppHarness {

    @Test
    public void roleCallsReachTheChannelAndTheServer() throws Exception {
        AppActivity game = startGame(newAccount()).get();
        String uid = login(game)
                .getJSONObject("data").getString("mUid");
        // A random eight-character suffix keeps this test's role id apart from all earlier server
        // reports.
        String roleId = "role" + UUID.randomUUID().toString().substring(0, 8);
        String role = "{\"roleid\":\"" + roleId + "\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"vipLevel\":\"2\","
                + "\"serverId\":\"s1\",\"serverName\":\"S1\"}";
        mrsdk(game).sendRoleCreateData(role);
        mrsdk(game).sendRoleLoginData(role);
        mrsdk(game).sendRoleLevelData(role);
        mrsdk(game).sendRoleVipLevelData(role);
        idle();

        List<String> channelReports = new ArrayList<>();
        // The channel logs reportedRoleInfo followed by a type; the four calls give only three
        // channel reports, in call order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TYRSDK")) {
            if (item.msg.startsWith("reportedRoleInfo")) {
                channelReports.add(item.msg.split(" ")[1]);
            }
        }
        assertEquals(List.of("CREATE_ROLE", "JOIN_SERVER", "UPGRADE"), channelReports);

        List<String> serverReports = new ArrayList<>();
        // Rebuilds the list on every poll until exactly two server reports carry the role id; they
        // must be create then login, both with the logged-in uid.
        waitUntil(() -> {
            serverReports.clear();
            for (JSONObject report : serverRequests("/role/?ct=role")) {
                JSONObject request = report.optJSONObject("request");
                if (roleId.equals(request.optString("roleid"))) {
                    serverReports.add(request.optString("type") + " " + request.optString("userid"));
                }
            }
            return serverReports.size() == 2;
        });
        assertEquals(List.of("create " + uid, "login " + uid), serverReports);
    }
}
