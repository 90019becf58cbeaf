/*
 * Follows one word from the word game into the my-words panel of the desktop. The plus button
 * saves the current game word, the pager moves to the panel that holds the list, and the list must
 * show exactly that word. Tapping the row opens a card with the word and its meaning. Confirming
 * the delete dialog from a long press removes the word from both the list and the local database.
 */
package com.dorletec.myenglish.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorletec.myenglish.DesktopActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.KeywordsView;
import com.dorletec.myenglish.lib.PullToRefreshListView;
import com.dorletec.myenglish.model.MyWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyWordViewTest {

    @Test
    public void aWordAddedInTheGameIsListedOpensItsCardAndIsDeletedByALongPress() {
        Waits.wifi();
        DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
        Waits.layout(desktop.getWindow().getDecorView());
        KeywordsView words = desktop.findViewById(R.id.wordview);
        // The game is the KeywordsView's click listener, read by reflection, and the saved word is
        // the one at its current index.
        WordStudy game = ReflectionHelpers.getField(words, "itemClickListener");
        MyWord added = game.mWordModelList.get(game.currentIndex);
        game.getView().findViewById(R.id.plus).performClick();

        List<View> panels = ReflectionHelpers.getField(desktop, "panels");
        View page = ((MyWordView) ReflectionHelpers.getField(desktop, "myWordView")).getView();
        ((ViewPager) desktop.findViewById(R.id.desktop_pager)).setCurrentItem(panels.indexOf(page));
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.pullToRefreshListView1)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(added.getWord(), ((MyWord) list.getAdapter().getItem(0)).getWord());

        // The item click and the long click below are both fired with a null view at position 0,
        // the list's only row.
        list.performItemClick(null, 0, 0);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(added.getWord(), ((TextView) card.findViewById(R.id.idiom)).getText().toString());
        assertEquals(added.getDesc(), ((TextView) card.findViewById(R.id.interpretation)).getText().toString());
        card.dismiss();

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.idle(0);
        assertTrue(ShadowToast.showedToast("Delete success"));
        assertEquals(0, list.getAdapter().getCount());
        // The word's index, turned into a string, is the database key, and after the delete that
        // key must be gone.
        assertFalse(DatabaseOper.getInstance(desktop).isExistMyWord(added.getIndex() + ""));
    }
}
