/*
 * Tests CommonMrSdk.requestPermissions on a plain Activity. The done callback counts its calls in
 * permissionsDone. systemAnswers pauses and resumes the activity as the system permission dialog
 * does. Granted permissions answer at once, and refusals with a rationale show a guidance dialog
 * that asks again. Permanent refusals and permissions absent from the manifest answer without that
 * dialog.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.R;
import com.callaren.common.dialog.MrAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** CommonMrSdk.requestPermissions, the public way for the game to ask for runtime permissions. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest extends AppHarness {

    /**
     * Counts calls of the done callback; a finished request leaves it at exactly 1.
     */
    private final AtomicInteger permissionsDone = new AtomicInteger();
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh Activity that is
     * already set up.
     */
    private final ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

    private void request(String... permissions) {
        CommonMrSdk.getInstance().requestPermissions(screen.get(), permissions, permissionsDone::incrementAndGet);
    }

    /** The system's permission dialog pauses the activity; it resumes once the user answered. */
    private void systemAnswers() {
        screen.pause().resume();
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        grantPermissions();
        request(Manifest.permission.READ_PHONE_STATE);
        assertEquals(1, permissionsDone.get());
        assertNull(shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void refusalShowsTheGuidanceDialogThatAsksAgain() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // An empty argument still requests two permissions from the system.
        request();
        assertEquals(2, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions.length);
        systemAnswers();

        MrAlertDialog dialog = (MrAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请", ((TextView) dialog.findViewById(R.id.mr_alert_dialog_title)).getText().toString());
        // The callback has not fired yet, because the guidance dialog holds the flow until the
        // user acts.
        assertEquals(0, permissionsDone.get());

        // Submitting closes the dialog and asks again; once the permissions are granted, the next
        // resume fires the callback exactly once.
        dialog.findViewById(R.id.mr_alert_dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        grantPermissions();
        systemAnswers();
        assertEquals(1, permissionsDone.get());
    }

    @Test
    public void permanentRefusalGoesOnWithoutTheDialog() {
        // With no rationale flags set, the refusal ends the flow: the callback fires and no dialog
        // appears.
        request();
        systemAnswers();
        assertEquals(1, permissionsDone.get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionMissingFromTheManifestStillAnswers() {
        // No system request is made for CAMERA, yet the callback still fires.
        request(Manifest.permission.CAMERA);
        assertEquals(1, permissionsDone.get());
        assertNull(shadowOf(screen.get()).getLastRequestedPermission());
    }
}
