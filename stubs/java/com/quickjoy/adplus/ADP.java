/*
 * Stand-in for the Quick ad statistics SDK: each call is logged with its arguments under the tag
 * "ADP".
 */
package com.quickjoy.adplus;

import android.content.Context;
import android.util.Log;

public class ADP {
    private static final String TAG = "ADP";
    private static ADP instance;

    public static synchronized ADP getInstance() {
        if (instance == null) {
            instance = new ADP();
        }
        return instance;
    }

    public void initMSA(Context context) {
        Log.i(TAG, "initMSA");
    }

    public void init(Context context, String productKey) {
        Log.i(TAG, "init " + productKey);
    }

    public void active(String uid, String username, String type) {
        Log.i(TAG, "active " + uid + " " + username + " " + type);
    }

    public void account(String uid, String username) {
        Log.i(TAG, "account " + uid + " " + username);
    }

    public void pay(String uid, String username, String roleId, String orderId, String serverId,
                    String itemId, float money, String currency) {
        Log.i(TAG, "pay " + uid + " " + username + " " + roleId + " " + orderId + " " + serverId
                + " " + itemId + " " + money + " " + currency);
    }

    public void role(String uid, String username, String roleId, String roleName, String serverName,
                     String roleLevel, String vip, String coinLevel) {
        Log.i(TAG, "role " + uid + " " + username + " " + roleId + " " + roleName + " " + serverName
                + " " + roleLevel + " " + vip + " " + coinLevel);
    }
}
