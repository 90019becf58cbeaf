/*
 * Checks WelcomeActivity's first-run and later-run paths: the version label, the remote config
 * saved before the privacy dialog, the dialog's two links, agreeing (which registers a user),
 * refusing, a failed sign-up, and a later start that goes straight to MainActivity. Network
 * failure is forced by pointing http.proxyPort at port 9, and each test puts the old value back in
 * a finally block. Several tests begin with launch() and wait for the dialog, because it appears
 * only after the start-up calls finish.
 */
package com.dorletec.myenglish.ui.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Robolectric's application object for this test, cast to the app's App class so its resources
     * and preferences can be used.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    private WelcomeActivity launch() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        return controller.get();
    }

    /**
     * The dialog shows only after the start-up network calls, hence the wait instead of an
     * immediate read.
     */
    private Dialog waitForPrivacyDialog() {
        Waits.until("privacy dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Finds the clickable span that covers the first character of the link word inside the tips
     * text and calls it directly, since Robolectric does not map a touch to a span.
     */
    private void clickLink(Dialog dialog, int keyRes) {
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        int start = text.toString().indexOf(app.getString(keyRes));
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        spans[0].onClick(tips);
    }

    @Test
    public void firstRunAgreeRegistersAndOpensMain() {
        WelcomeActivity activity = launch();
        // The label is expected to read V1.0, taken from the package's version name.
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        Dialog dialog = waitForPrivacyDialog();
        assertTrue(dialog.isShowing());
        // the remote config is stored before the dialog shows
        assertEquals("1", PreUtils.getString(app, "istoutiao", ""));
        assertEquals("myenglish-demo-token", PreUtils.getString(app, "authorization", ""));

        // The first link opens the terms screen and the second the privacy policy, both as started
        // activities.
        clickLink(dialog, R.string.privacy_tips_key1);
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickLink(dialog, R.string.privacy_tips_key2);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Agreeing closes the dialog, stores ischecked as 1, and starts a background registration.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", PreUtils.getString(app, "ischecked", "0"));
        Waits.until("registration", () -> !PreUtils.getString(app, "id", "").isEmpty());
        // The generated nickname is expected to contain a hyphen, and the starting rice count is
        // the string 0.
        assertTrue(PreUtils.getString(app, "nickname", "").contains("-"));
        assertEquals("0", PreUtils.getString(app, "totalrice", ""));

        // the user grants storage; the splash ad stand-in has no ad, so the main screen opens
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The permission result is delivered by hand with request code 1024, as if the user had
        // granted both storage permissions.
        activity.onRequestPermissionsResult(1024, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Waits.until("main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void failedSignUpDoesNotAskForConsentAgain() throws Exception {
        WelcomeActivity activity = launch();
        Dialog dialog = waitForPrivacyDialog();
        String port = System.getProperty("http.proxyPort");
        // Port 9 gets no proxy answer, so the sign-up request fails.
        System.setProperty("http.proxyPort", "9");
        try {
            dialog.findViewById(R.id.btn_enter).performClick();
            // the main looper stays paused until the failed sign-up has sent its message
            long end = System.currentTimeMillis() + 15000;
            // The handler message with what 0 is the sign-up failure notice; the loop polls real
            // time for up to 15 seconds because the request fails on a background thread.
            while (!activity.mHandler.hasMessages(0)) {
                assertTrue("timed out waiting for the sign-up failure", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
            // Running the looper delivers that message, and the check after it expects no new
            // consent dialog.
            Waits.idle(0);
            assertSame(dialog, ShadowDialog.getLatestDialog());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void exitFinishesTheApp() {
        WelcomeActivity activity = launch();
        Dialog dialog = waitForPrivacyDialog();
        // Exit finishes the activity without storing consent, so ischecked keeps its default of 0.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("0", PreUtils.getString(app, "ischecked", "0"));
    }

    @Test
    public void versionWithoutConfigStoresNothingAndStillAsksForConsent() {
        // Changing the installed version name to 0.9 makes start-up find no remote config for it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        launch();
        Dialog dialog = waitForPrivacyDialog();
        assertTrue(dialog.isShowing());
        // Nothing is stored under istoutiao, yet the dialog is still shown.
        assertEquals("", PreUtils.getString(app, "istoutiao", ""));
    }

    @Test
    public void laterStartWithoutServerSkipsConsentAndOpensMain() {
        // Earlier consent and granted permissions together put the activity on the later-start
        // path.
        PreUtils.putString(app, "ischecked", "1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9");
        try {
            WelcomeActivity activity = launch();
            Waits.until("main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The consent dialog never appears, and with the server unreachable no config is
            // stored either.
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals("", PreUtils.getString(app, "istoutiao", ""));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
