/*
 * Checks navigation from the main menu to the settings and about pages. It also checks that each
 * settings control writes its choice through UserData, and that a theme change restarts the screen
 * with every earlier choice still selected.
 */
package com.dorletec.myenglish;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorletec.myenglish.ui.activitys.MainActivity;
import com.dorletec.myenglish.util.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Takes the next started intent off the queue, so each call sees a new launch; if nothing was
     * started it fails with a NullPointerException.
     */
    private static String started(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainMenuOpensSettingsAndAbout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), started(main));
        Waits.idle(0);
        main.findViewById(R.id.about).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        WebView web = page.findViewById(R.id.webView1);
        // The page loads its content from the packaged asset, so the test also reads that asset
        // and checks its heading.
        assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("about.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>我爱学英语</h2>"));
        }
        // The about page's back button finishes it.
        page.findViewById(R.id.guanyuqibai_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void choicesAreSavedAndReadBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        UserData prefs = new UserData(settings);
        settings.findViewById(R.id.us).performClick();
        // us stores 3 and uk stores 2; english and chinese store 3 and 2 under ench in the same
        // way.
        assertEquals(3, prefs.getInt("pron"));
        settings.findViewById(R.id.uk).performClick();
        assertEquals(2, prefs.getInt("pron"));
        settings.findViewById(R.id.english).performClick();
        assertEquals(3, prefs.getInt("ench"));
        settings.findViewById(R.id.chinese).performClick();
        assertEquals(2, prefs.getInt("ench"));
        // the game and the word panels read "no" as switched off
        settings.findViewById(R.id.huaci).performClick();
        assertEquals("no", prefs.getKey("translate"));
        settings.findViewById(R.id.translate).performClick();
        assertEquals("yes", prefs.getKey("translate"));
        settings.findViewById(R.id.noise).performClick();
        assertEquals("no", prefs.getKey("noise"));

        // bg2 stores theme 2 and starts the activity again with CLEAR_TOP instead of updating the
        // screen in place.
        settings.findViewById(R.id.bg2).performClick();
        assertEquals(2, prefs.getInt("theme"));
        Intent again = shadowOf(settings).getNextStartedActivity();
        // Masking keeps the check true when other flags are set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Built from the restart intent, the new instance must read back theme, accent and
        // language, each last set to 2.
        SettingActivity restarted = Robolectric.buildActivity(SettingActivity.class, again).setup().get();
        assertTrue(((RadioButton) restarted.findViewById(R.id.bg2)).isChecked());
        assertTrue(((RadioButton) restarted.findViewById(R.id.uk)).isChecked());
        assertTrue(((RadioButton) restarted.findViewById(R.id.chinese)).isChecked());
        // Theme 2 gives the title bar the opaque colour 0xFF1565C0.
        assertEquals(0xFF1565C0, ((ColorDrawable) restarted.findViewById(R.id.title_bar).getBackground()).getColor());
        // not MIUI v6: the title bar stays at the top
        assertEquals(0, ((ViewGroup.MarginLayoutParams) restarted.findViewById(R.id.title_bar).getLayoutParams()).topMargin);

        // The version button shows only a toast here; its text is checked once the looper has
        // idled.
        restarted.findViewById(R.id.version).performClick();
        Waits.idle(0);
        assertTrue(ShadowToast.showedToast("Lastest version"));
        restarted.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), started(restarted));
        // xiexin opens MyappActivity, whose name label is then checked.
        restarted.findViewById(R.id.xiexin).performClick();
        Intent myapp = shadowOf(restarted).getNextStartedActivity();
        MyappActivity apps = Robolectric.buildActivity(MyappActivity.class, myapp).setup().get();
        assertEquals("我爱学英语 V1.0", ((TextView) apps.findViewById(R.id.myapp_name)).getText().toString());
    }
}
