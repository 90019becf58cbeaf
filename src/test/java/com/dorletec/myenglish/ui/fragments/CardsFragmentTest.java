/*
 * Drives the second bottom tab of MainActivity under Robolectric and exercises the sentence and
 * reading card decks that CardsFragment hosts as child fragments. openCardsPage builds a fresh
 * activity and selects that tab before each test. card() then finds a deck page by type, and the
 * tests read the top card, click its buttons, check Realm collections and started intents, and
 * fake swipes by dispatching touch events. The network is switched off partway through through the
 * shadow ConnectivityManager and restored with Waits.wifi, so the order of steps inside each test
 * matters.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.ui.activitys.MainActivity;
import com.dorletec.myenglish.ui.activitys.ReadDetailActivity;
import com.dorletec.myenglish.widget.SwipeDeck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardsFragmentTest {

    /**
     * Rebuilt before every test, so each test starts from a newly created activity and tab state.
     */
    private MainActivity main;

    @Before
    public void openCardsPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.tab_rg_menu);
        // Child 1 of the RadioGroup is the cards tab; checking it is what makes fragment 1 of the
        // support fragment manager the CardsFragment that card() casts.
        tabs.check(tabs.getChildAt(1).getId());
    }

    private <T extends Fragment> T card(Class<T> type) {
        // Relies on the fragment list order matching the tab order; if the cards fragment is not
        // second, the cast throws ClassCastException.
        CardsFragment cards = (CardsFragment) main.getSupportFragmentManager().getFragments().get(1);
        for (Fragment f : cards.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing with AssertionError instead of returning null makes a missing page fail at the
        // lookup, not later with a NullPointerException.
        throw new AssertionError(type + " not shown");
    }

    private static View topCard(SwipeDeck deck) {
        // The last child is drawn on top, so it is the card the user sees and swipes.
        return deck.getChildAt(deck.getChildCount() - 1);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * One down, two moves and an up, all at y=200 from x=20 to x=900. The small 60 px move starts
     * the drag and the jump to x=900 carries the card far to the right. The 300 ms idle lets the
     * swipe settle before the next card is read.
     */
    private static void swipeRight(SwipeDeck deck) {
        long t = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 200, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 200, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 900, 200, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 900, 200, 0));
        Waits.idle(300);
    }

    @Test
    public void sentenceDeckSwipesPlaysSharesSavesAndLoadsMore() {
        Card1Fragment page = card(Card1Fragment.class);
        // Cards arrive from an asynchronous load, so the deck is still empty right after the tab
        // opens.
        Waits.until("sentence cards", () -> page.swipeDeck.getChildCount() > 0);
        View first = topCard(page.swipeDeck);
        assertEquals("2026-12-16", text(first, R.id.tv_title));
        String sentence = text(first, R.id.tv_title2);
        assertFalse(sentence.isEmpty());

        // Every data source the shadow MediaPlayer sees gets an 800 ms duration and no preparation
        // delay, so the voice can prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        first.findViewById(R.id.im_share).performClick();
        assertTrue(ShadowToast.showedToast("语音加载中..."));
        // The adapter and its player are private and are read by reflection, so the test depends
        // on the field names "adapter" and "player".
        Object deck = ReflectionHelpers.getField(page, "adapter");
        Waits.until("voice", () -> ReflectionHelpers.getField(deck, "player") != null);
        MediaPlayer voice = ReflectionHelpers.getField(deck, "player");
        first.findViewById(R.id.im_share).performClick();
        // A second tap on the same card replaces the player. The old one must then be in END
        // state, meaning it was released, before the new one is in place.
        Waits.until("next voice", () -> ReflectionHelpers.getField(deck, "player") != voice);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
        first.findViewById(R.id.fenxiang).performClick();
        // The share button starts a chooser, so the real send intent is the one parcelled in
        // EXTRA_INTENT; its text must begin with the shown sentence.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(sentence));

        // The first tap saves the sentence to Realm with type "1" under an id made of the title's
        // digits; the second tap removes it again.
        first.findViewById(R.id.im_response).performClick();
        assertTrue(RealmHelper.getInstance().querySentenceCollectionId("20261216"));
        assertEquals("1", RealmHelper.getInstance().getSentenceCollectionList().get(0).getType());
        first.findViewById(R.id.im_response).performClick();
        assertFalse(RealmHelper.getInstance().querySentenceCollectionId("20261216"));

        swipeRight(page.swipeDeck);
        assertEquals("2026-12-15", text(topCard(page.swipeDeck), R.id.tv_title));
        // Nine more swipes after the first make ten and empty a page of ten cards. The deck is
        // then hidden, and tvNomore is the way to fetch more.
        for (int i = 1; i < 10; i++) {
            swipeRight(page.swipeDeck);
        }
        assertEquals(View.GONE, page.swipeDeck.getVisibility());
        page.tvNomore.performClick();
        Waits.until("next page", () -> page.swipeDeck.getChildCount() > 0);
        assertEquals("2026-12-06", text(topCard(page.swipeDeck), R.id.tv_title));
        // One extra load brings getLastPage to 2.
        assertEquals(2, page.getLastPage());

        // Offline, the tap ends the spinner and tv_nomore retries the same page.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page.tvNomore.performClick();
        assertEquals(View.GONE, page.loading.getVisibility());
        assertEquals(View.VISIBLE, page.tvNomore.getVisibility());
        // The connection comes back and idle(0) runs pending main-looper work, so the retry sees
        // the network.
        Waits.wifi();
        Waits.idle(0);
        page.tvNomore.performClick();
        // The spinner going away is the sign that the third page has arrived.
        Waits.until("third page", () -> page.loading.getVisibility() == View.GONE);
        assertEquals("2026-11-26", text(topCard(page.swipeDeck), R.id.tv_title));
    }

    @Test
    public void readingDeckSavesAndOpensTheArticle() {
        Card2Fragment page = card(Card2Fragment.class);
        Waits.until("reading cards", () -> page.swipeDeck.getChildCount() > 0);
        View first = topCard(page.swipeDeck);
        first.findViewById(R.id.im_response).performClick();
        // Reading cards are saved in the same Realm collection as sentences, but with type "2".
        assertEquals("2", RealmHelper.getInstance().getSentenceCollectionList().get(0).getType());

        // Clicking the card body opens ReadDetailActivity. Robolectric only records started
        // activities, so the test builds the activity itself from the captured intent.
        first.findViewById(R.id.card_view).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadDetailActivity.class.getName(), read.getComponent().getClassName());
        ReadDetailActivity detail = Robolectric.buildActivity(ReadDetailActivity.class, read).setup().get();
        TextView body = detail.findViewById(R.id.txt);
        // The article body is fetched asynchronously and stays empty until the reply arrives.
        Waits.until("article text", () -> body.getText().length() > 0);
        assertEquals(text(first, R.id.tv_title), ((TextView) detail.findViewById(R.id.title_name)).getText().toString());

        // Offline, the article is not fetched and the loading spinner goes away.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The same intent is launched again with no active network to reach the offline branch: a
        // toast appears and the spinner is hidden.
        ReadDetailActivity offline = Robolectric.buildActivity(ReadDetailActivity.class, read).setup().get();
        assertTrue(ShadowToast.showedToast("请检查网络连接~"));
        assertEquals(View.GONE, offline.findViewById(R.id.circle_loading).getVisibility());
    }
}
