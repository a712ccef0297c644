/*
 * Checks what one start of the app does: the page and the service it starts, the permission dialog
 * shown before SDK init, the encrypted one-time activation, the exit dialog on back and the crash
 * report. Each test runs on the harness's fresh process state. It drives the activity through
 * Robolectric controllers and counts log lines or SDK server requests.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.callaren.common.R;
import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.utils.AesCipher;
import com.callaren.common.utils.FileUtils;
import com.callaren.common.utils.MrDeviceIdUtil;
import com.sdk.tysdk.ui.TYAppService;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppHarness {

    /**
     * Counts exact matches only, so a repeated line, such as a second init, raises the count.
     */
    private static int logged(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.equals(msg) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startRunsTheGamePageAndTheSdks() {
        // MyApplication started the MSA SDK and the ad SDK named in the manifest.
        assertEquals(1, logged("MdidSdkHelper", "InitEntry"));
        // Both counts are read before any activity exists, so they come from the application start
        // alone.
        assertEquals(1, logged("GDTAction", "init 1100000000 gdtappsecretkey"));

        ActivityController<AppActivity> game = startGame(newAccount());
        // The URL is the one the app's metadata names, as AppActivity reads it.
        assertEquals("https://h5.sdkhost.example/fxcq1/index.html", shadowOf(findWebView(game.get())).getLastLoadedUrl());
        assertNotNull(mrsdk(game.get()));
        // getNextStartedService returns the oldest start not yet checked, so this is the first
        // service the launch began.
        assertEquals(TYAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The activity's resume reaches the ad SDK through CommonMrSdk.
        int starts = logged("GDTAction", "logAction START_APP");
        // The count is relative: START_APP lines from setup are already counted, so this resume
        // must add exactly one.
        game.pause().resume();
        assertEquals(starts + 1, logged("GDTAction", "logAction START_APP"));
    }

    @Test
    public void initAsksForThePermissionsFirst() {
        // Built without granting permissions, so init stops at the permission dialog.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        DialogFragment dialog = (DialogFragment) game.get().getFragmentManager().findFragmentByTag("MrDialogFragment");
        TextView message = dialog.getView().findViewById(R.id.mr_permission_dialog_msg);
        assertTrue(message.getText().toString().startsWith("FXCQ1需要"));

        dialog.getView().findViewById(R.id.mr_permission_dialog_confirm).performClick();
        // Only membership matters, so the two default permissions are compared as sets.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)),
                new HashSet<>(Arrays.asList(shadowOf(game.get()).getLastRequestedPermission().requestedPermissions)));
        // Confirming only asks the system; init waits for the outcome.
        assertFalse(AppActivity.isBelvelioInitSuccess());

        grantPermissions();
        // The pause and resume stand for the system dialog closing. Init then finishes and the
        // dialog is removed.
        game.pause().resume();
        waitUntil(AppActivity::isBelvelioInitSuccess);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void activationIsSentOnceAndKeptEncrypted() throws Exception {
        AppActivity game = startGame(newAccount()).get();
        String deviceId = MrDeviceIdUtil.getDeviceId(app);
        String flagFile = MrCommonConstants.getActivateFlagAppSaveFileName();
        // The flag file is written later, so the test waits until it has content.
        waitUntil(() -> !FileUtils.readAppFile(app, flagFile).isEmpty());
        String saved = FileUtils.readAppFile(app, flagFile);
        // The file is saved encrypted: it differs from the plain flag yet decrypts to it.
        assertNotEquals(MrCommonConstants.ACTIVATE_FLAG, saved);
        assertEquals(MrCommonConstants.ACTIVATE_FLAG, new AesCipher().decrypt(saved));
        assertEquals(1, activations(deviceId));

        // A second start in the same process, with the flag file already present.
        AppActivity again = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Requests go out one at a time in order, so once this login is answered, an activation
        // of the second start would have been sent.
        login(again);
        assertEquals(1, activations(deviceId));
    }

    /**
     * Only requests carrying this device's id are counted.
     */
    private static int activations(String deviceId) {
        int count = 0;
        for (JSONObject request : serverRequests("ac=activate")) {
            count += deviceId.equals(request.optJSONObject("request").optString("deviceid")) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        AppActivity game = startGame(newAccount()).get();
        // true means the key was consumed, so the activity did not finish.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗", shadowOf(dialog).getTitle().toString());

        // The negative button cancels: the dialog closes and the game keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal run on the main looper before the checks.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void crashIsReportedThenHandedOn() throws Exception {
        // Saved here and restored in finally, so later tests get the process's handler back.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // The recording handler goes in before the game starts. The crash handler installed during
        // start then keeps it as the one to hand on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            startGame(newAccount());
            // A unique marker picks this crash out of the server log.
            String marker = "crash-" + UUID.randomUUID();
            Thread thread = new Thread(() -> {
                throw new IllegalStateException(marker);
            });
            thread.start();
            // The crash handler runs on the dying thread and waits up to its timeout for the
            // report before handing on, so after join both checks can be made.
            thread.join();

            assertEquals(marker, handedOn.get(0).getMessage());
            boolean reported = false;
            for (JSONObject crash : serverRequests("ct=crash")) {
                reported |= crash.getJSONObject("request").getString("message").contains(marker);
            }
            assertTrue(reported);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
