/*
 * Tests the start of the app: the consent dialog on the launch screen, then the forward to the
 * fingerprint screen and that screen's outcomes. Consent is answered through the latest shown
 * alert dialog, and ShadowAlertDialog is reset right after, so a later lookup only sees a dialog
 * shown afterwards. Fingerprint results are driven through the shadow manager that lockScreen
 * stores in a field.
 */
package com.norveto.zhiwenxinagji;

import static com.norveto.zhiwenxinagji.TestUtil.click;
import static com.norveto.zhiwenxinagji.TestUtil.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.norveto.zhiwenxinagji.activty.LauncherActivity;
import com.norveto.zhiwenxinagji.activty.StartActivity;
import com.norveto.zhiwenxinagji.activty.Zhiwenctivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launch intent resolves to StartActivity before building that
        // activity with it.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private void answerConsent(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getMessage().toString();
        // The message must mention both the privacy policy and the user agreement.
        assertTrue(text.contains("隐私政策") && text.contains("用户协议"));
        // Clears the record before answering, so a later null lookup shows that no new dialog
        // appeared.
        ShadowAlertDialog.reset();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void consentAcceptedOnceLeadsToFingerprintScreen() {
        Activity start = launch();
        answerConsent(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LauncherActivity.class.getName(), started(start));
        assertTrue(start.isFinishing());

        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(Zhiwenctivity.class.getName(), started(launcher));
        assertTrue(launcher.isFinishing());

        // A second launch after consent shows no dialog and forwards straight to LauncherActivity,
        // so the answer is remembered.
        Activity again = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LauncherActivity.class.getName(), started(again));
    }

    @Test
    public void consentDeclinedClosesAndAsksAgain() {
        Activity start = launch();
        answerConsent(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // A declined consent is not remembered; the next launch shows the dialog again.
        launch();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Set by each lockScreen call; tests use it to fire authentication results after clicking.
     */
    private ShadowFingerprintManager fingerprint;

    private Zhiwenctivity lockScreen(boolean enrolled) {
        // The feature flag is set before the activity is built. Hardware and enrolment are set
        // after setup, so they apply to checks made on the button click.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Zhiwenctivity activity = Robolectric.setupActivity(Zhiwenctivity.class);
        fingerprint = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setHasEnrolledFingerprints(enrolled);
        return activity;
    }

    @Test
    public void fingerprintMatchOpensMainAndMismatchStays() {
        Zhiwenctivity activity = lockScreen(true);
        click(activity, R.id.button1);
        // A failed match shows a toast and keeps the screen open, with nothing started.
        fingerprint.authenticationFails();
        assertEquals("指纹不匹配，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        fingerprint.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFingerprintEnrolledOpensMainAndButton2Closes() {
        // With no enrolled fingerprint, button1 skips authentication and opens the main screen
        // with a toast.
        Zhiwenctivity activity = lockScreen(false);
        click(activity, R.id.button1);
        assertEquals("未录入指纹，直接进入", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(activity));

        // A fresh screen, since the first one has already moved on; lockScreen replaces the stored
        // shadow.
        Zhiwenctivity other = lockScreen(false);
        click(other, R.id.button2);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
