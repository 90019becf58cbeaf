/*
 * Exercises the word lookup in MainActivity's translate screen and the WordDetailActivity it
 * opens: suggestions while typing, the lookup itself, playing the pronunciation, and adding and
 * removing the word from the collection. lookUp resets toasts, taps the operate button, and waits
 * for either a started activity or one of the two message toasts, returning the started intent or
 * null. The detail tests hold on to the ActivityController so destroying the screen can be checked
 * to release the last MediaPlayer.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.model.bean.Word;
import com.dorletec.myenglish.model.db.RealmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets its own MainActivity and
     * search field.
     */
    private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private AutoCompleteTextView search = main.findViewById(R.id.edt_search);

    private static final String EMPTY = "请输入关键字";
    private static final String UNKNOWN = "没有找到相关解释";

    /**
     * The toast reset comes first so showedToast only reflects this lookup, and not one from an
     * earlier call in the same test.
     */
    private Intent lookUp(String word) {
        ShadowToast.reset();
        search.setText(word);
        main.findViewById(R.id.tv_operate).performClick();
        // The wait ends on whichever outcome appears first; a word that is found starts
        // WordDetailActivity and shows no toast.
        Waits.until("lookup of " + word, () -> shadowOf(main).peekNextStartedActivity() != null
                || ShadowToast.showedToast(EMPTY) || ShadowToast.showedToast(UNKNOWN));
        // Returns null when a message was shown and no activity was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void suggestLookUpAndCollectAWord() {
        search.setText("appl");
        // Suggestions load in the background, so the adapter is empty right after setText.
        Waits.until("suggestions", () -> search.getAdapter().getCount() > 0);
        Word first = (Word) search.getAdapter().getItem(0);
        assertTrue(first.getKey().startsWith("appl"));
        // A suggestion's meaning is expected to start with a part-of-speech tag such as n. or v.
        assertTrue(first.getMeans().startsWith("n. ") || first.getMeans().startsWith("v. "));

        Intent intent = lookUp("apple");
        assertEquals(WordDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the test can destroy the screen at the end.
        ActivityController<WordDetailActivity> screen = Robolectric.buildActivity(WordDetailActivity.class, intent).setup();
        WordDetailActivity detail = screen.get();
        RecyclerView list = Waits.find(detail.findViewById(R.id.recyclerView), RecyclerView.class);
        Waits.layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("apple", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        String means = ((TextView) row.itemView.findViewById(R.id.tv_title2)).getText().toString();
        // The text itself is passed as the assertion message, so a failure prints what was shown.
        assertTrue(means, means.contains("美:[") && means.contains("fruit"));

        // Every source reports a duration of 800 ms and no preparation delay, so the shadow player
        // can prepare and start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        row.itemView.findViewById(R.id.img_fayin).performClick();
        Waits.until("pronunciation", () -> detail.player != null && detail.player.isPlaying());
        // The loading toast is shown when the tap starts, before playback begins.
        assertTrue(ShadowToast.showedToast("语音加载中..."));
        // A second tap plays through a new player and releases the first; leaving releases the last.
        MediaPlayer firstPlayer = detail.player;
        row.itemView.findViewById(R.id.img_fayin).performClick();
        Waits.until("second pronunciation", () -> detail.player != firstPlayer && detail.player.isPlaying());
        // END is the shadow player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());

        // img_video toggles the collection: the first tap stores apple in Realm and the second
        // removes it.
        row.itemView.findViewById(R.id.img_video).performClick();
        assertTrue(RealmHelper.getInstance().queryWordCollectionId("apple"));
        assertTrue(ShadowToast.showedToast("收藏成功"));
        row.itemView.findViewById(R.id.img_video).performClick();
        assertFalse(RealmHelper.getInstance().queryWordCollectionId("apple"));
        assertTrue(ShadowToast.showedToast("已取消收藏"));
        screen.destroy();
        // detail.player still holds the second player here, and destroying the screen is expected
        // to release it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(detail.player).getState());
    }

    @Test
    public void suggestionsAndMeaningArrivingTogetherKeepTheirOwnAnswers() {
        search.setText("apple");
        main.findViewById(R.id.tv_operate).performClick();
        Waits.idle(500); // both answers come in before the screen takes either
        // Passes only when both the suggestion list and the lookup's started activity are present,
        // so neither answer may overwrite the other.
        Waits.until("suggestions and meaning", () -> search.getAdapter().getCount() > 0
                && shadowOf(main).peekNextStartedActivity() != null);
    }

    @Test
    public void emptyAndUnknownWordsGetAMessage() {
        // An empty key starts no activity, so lookUp returns null.
        assertNull(lookUp(""));
        assertTrue(ShadowToast.showedToast(EMPTY));
        // An unknown word also starts nothing and gets its own message.
        assertNull(lookUp("qzxv"));
        assertTrue(ShadowToast.showedToast(UNKNOWN));
    }
}
