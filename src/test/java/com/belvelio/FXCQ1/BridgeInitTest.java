/*
 * Checks that the page hears of SDK init only once init has really finished. Calling init without
 * runtime permissions sends the page's initSdk call but leaves the success flag off. Granting the
 * permissions and then pausing and resuming the activity lets init complete, and the page then
 * gets a success result with an empty data object at initResult.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BridgeInitTest extends AppHarness {

    @Test
    public void initResultWaitsForTheSdkInit() throws Exception {
        // Without the permissions, init waits at the permission dialog.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        mrsdk(game.get()).init("");
        idle();
        assertEquals("javascript:CommonMrSdk.initSdk(\"android\")", lastJs(game.get()));
        assertFalse(AppActivity.isBelvelioInitSuccess());

        // Granting alone does not finish init; the pause and resume act as the system permission
        // dialog closing, and init continues only after that.
        grantPermissions();
        game.pause().resume();
        waitUntil(AppActivity::isBelvelioInitSuccess);
        JSONObject result = pageCall(game.get(), "CommonMrSdk.initResult");
        assertEquals("success", result.getString("result"));
        assertEquals(0, result.getJSONObject("data").length());
    }
}
