/*
 * Tests the saved-articles screen: two articles go into the database first, then the test checks
 * the list, opens one article, deletes the other by long press and confirmation dialog, and leaves
 * through the menu button.
 */
package com.dorletec.myenglish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.PullToRefreshListView;
import com.dorletec.myenglish.model.ZiXunList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /**
     * Inserts through DatabaseOper's singleton on the application context, so SaveActivity finds
     * the rows when it loads; title and context are what the list and the article page show.
     */
    private static void save(String title, String content) {
        ZiXunList item = new ZiXunList();
        item.title = title;
        item.time = "2026-12-16";
        item.context = content;
        DatabaseOper.getInstance(RuntimeEnvironment.getApplication()).inserArticle(item);
    }

    @Test
    public void collectionOpensAndLongPressDeletes() {
        save("Old news", "<p>Old text</p>");
        save("Night Library", "<p>The library stays open.</p>");
        SaveActivity saved = Robolectric.buildActivity(SaveActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) saved.findViewById(R.id.pullToRefreshListView1)).getRefreshableView();
        // The list must be laid out before getChildAt returns row views.
        Waits.layout(saved.getWindow().getDecorView());
        assertEquals(2, list.getCount());

        // Position 0 holds the article saved last, so the list shows the newest first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(saved).getNextStartedActivity();
        ZiXunActivity article = Robolectric.buildActivity(ZiXunActivity.class, open).setup().get();
        assertEquals("Night Library", ((TextView) article.findViewById(R.id.text_title)).getText().toString());
        assertEquals("The library stays open.", ((TextView) article.findViewById(R.id.article)).getText().toString().trim());
        // An article opened from the saved list shows no save button.
        assertEquals(View.GONE, article.findViewById(R.id.img_save).getVisibility());

        // The long-click listener is called directly rather than by a gesture; position 1 is the
        // older article.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.idle(0);
        assertTrue(ShadowToast.showedToast("Delete Success"));
        assertEquals(1, list.getCount());
        // The database is checked as well as the adapter, so the delete must be stored, not just
        // hidden.
        assertFalse(DatabaseOper.getInstance(saved).isExistZiXun("Old news"));
        assertTrue(DatabaseOper.getInstance(saved).isExistZiXun("Night Library"));

        saved.findViewById(R.id.menuButton).performClick();
        assertTrue(saved.isFinishing());
    }
}
