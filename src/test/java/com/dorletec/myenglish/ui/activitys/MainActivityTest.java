/*
 * Checks MainActivity's drawer header and theme choice, which are kept in PreUtils preferences
 * across new activity instances. The notice text is seeded before startup, and a theme is picked
 * from the MaterialDialog list. Fresh MainActivity and SettingActivity instances must then read
 * the same stored choice, whichever screen set it.
 */
package com.dorletec.myenglish.ui.activitys;

import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.SettingActivity;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int headerColour(MainActivity main) {
        // The header colour is read from the ColorDrawable background of the desc view. Any other
        // kind of background fails with a ClassCastException.
        return ((ColorDrawable) main.findViewById(R.id.desc).getBackground()).getColor();
    }

    @Test
    public void drawerShowsTheNoticeAndTheChosenThemeSurvivesARestart() {
        // With isgonggao set to "1", the header shows the gonggao text.
        PreUtils.putString(RuntimeEnvironment.getApplication(), "isgonggao", "1");
        PreUtils.putString(RuntimeEnvironment.getApplication(), "gonggao", "每天坚持打卡");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("每天坚持打卡", ((TextView) main.findViewById(R.id.desc)).getText().toString());
        assertEquals(0xFF2E7D32, headerColour(main));

        main.findViewById(R.id.theme).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("天空蓝", dialog.getItems().get(1).toString());
        // The dialog items are rows of a RecyclerView. The layout binds them so the holder at
        // position 1 exists, and idle(0) lets the click's posted work run before the dialog is
        // checked.
        RecyclerView list = dialog.getRecyclerView();
        Waits.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Waits.idle(0);
        assertFalse(dialog.isShowing());

        // A new instance reads the saved theme, so both the colorPrimary attribute and the header
        // match item 1's colour.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0xFF1565C0, ThemeUtils.getThemeColor(restarted, R.attr.colorPrimary));
        assertEquals(0xFF1565C0, headerColour(restarted));

        // one theme setting: 设置 shows the drawer's choice, and its own choice reaches MainActivity
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // SettingActivity shows the drawer's item 1 as bg2 checked. Choosing bg4 there changes the
        // header of a new MainActivity.
        assertTrue(((RadioButton) settings.findViewById(R.id.bg2)).isChecked());
        settings.findViewById(R.id.bg4).performClick();
        assertEquals(0xFFAD1457, headerColour(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
