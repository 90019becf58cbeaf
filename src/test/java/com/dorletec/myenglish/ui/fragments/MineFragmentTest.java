/*
 * Checks the last tab, MineFragment, and the screens it opens: saved sentences and readings,
 * watched history and favourite videos. Each test builds MainActivity in @Before and fills Realm
 * either through the card decks' save buttons or by inserting Record and Collection beans
 * directly. Screens are reached through the intents MineFragment starts, and each activity is
 * built from that intent because Robolectric only records starts. The tests check that each
 * clear-all button empties only its own list and Realm table, and that MineFragment's recent list
 * follows changes through an EventBus post.
 */
package com.dorletec.myenglish.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.model.bean.Collection;
import com.dorletec.myenglish.model.bean.Record;
import com.dorletec.myenglish.model.bean.VideoInfo;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.ui.activitys.CollectionActivity;
import com.dorletec.myenglish.ui.activitys.HistoryActivity;
import com.dorletec.myenglish.ui.activitys.MainActivity;
import com.dorletec.myenglish.ui.activitys.ReadDetailActivity;
import com.dorletec.myenglish.ui.activitys.SentenceCollectionActivity;
import com.dorletec.myenglish.ui.activitys.VideoInfoActivity;
import com.dorletec.myenglish.ui.activitys.ZuowenCollectionActivity;
import com.dorletec.myenglish.widget.SwipeDeck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity main;
    /**
     * Shared by openMine and by the first test's switch to the cards tab.
     */
    private RadioGroup tabs;

    @Before
    public void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = main.findViewById(R.id.tab_rg_menu);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Searches only top-level fragments, so child pages such as Card1Fragment are never found
        // here.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private MineFragment openMine() {
        // The last radio button is the Mine tab; idle(0) lets the fragment transaction run before
        // the lookup.
        tabs.check(tabs.getChildAt(tabs.getChildCount() - 1).getId());
        Waits.idle(0);
        return page(MineFragment.class);
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // Takes the next recorded start, so calls must follow the order in which activities were
        // started. With no start recorded, intent is null and the check throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list inside an EasyRecyclerView, laid out so that its rows are bound. */
    private static RecyclerView list(View root) {
        // Laying the list out binds its rows, so findViewHolderForAdapterPosition returns holders
        // instead of null.
        RecyclerView list = Waits.find(root.findViewById(R.id.recyclerView), RecyclerView.class);
        Waits.layout(list);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A click through Butter Knife's debouncer, which lets the next click in only after the looper runs. */
    private static void click(View view) {
        view.performClick();
        Waits.idle(0);
    }

    private static void favouriteTopCard(SwipeDeck deck) {
        // The cards load asynchronously, so the deck must have children before its top card is
        // clicked.
        Waits.until("cards", () -> deck.getChildCount() > 0);
        deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.im_response).performClick();
    }

    @Test
    public void savedSentencesAndReadingsAreListedOpenedAndCleared() {
        tabs.check(tabs.getChildAt(1).getId());
        CardsFragment cards = page(CardsFragment.class);
        // Saves the top card of both the sentence deck and the reading deck, one item each.
        for (Fragment f : cards.getChildFragmentManager().getFragments()) {
            if (f instanceof Card1Fragment) {
                favouriteTopCard(((Card1Fragment) f).swipeDeck);
            } else if (f instanceof Card2Fragment) {
                favouriteTopCard(((Card2Fragment) f).swipeDeck);
            }
        }

        MineFragment mine = openMine();
        mine.getView().findViewById(R.id.tv_sentence).performClick();
        Intent open = started(main, SentenceCollectionActivity.class);
        SentenceCollectionActivity saved = Robolectric.buildActivity(SentenceCollectionActivity.class, open).setup().get();
        RecyclerView rows = list(saved.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is the reading and row 1 the sentence, judged by the title suffixes.
        assertTrue(rowText(rows, 0, R.id.title).endsWith("每日一读"));
        assertTrue(rowText(rows, 1, R.id.title).endsWith("每日一句"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent read = started(saved, ReadDetailActivity.class);
        // Opening a saved reading passes its collection id as "commentId", and it matches index 0
        // of the Realm list.
        assertEquals(RealmHelper.getInstance().getSentenceCollectionList().get(0).getId(), read.getStringExtra("commentId"));

        saved.findViewById(R.id.rl_collect_clear).performClick();
        // Clearing empties both the adapter and Realm at once, with no wait needed.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(RealmHelper.getInstance().getSentenceCollectionList().isEmpty());

        mine.getView().findViewById(R.id.tv_zuowen).performClick();
        started(main, ZuowenCollectionActivity.class);
        // Goes through click(), so the debouncer accepts this second tap, which opens the same
        // ZuowenCollectionActivity.
        click(main.findViewById(R.id.tv_mydown));
        started(main, ZuowenCollectionActivity.class);
    }

    @Test
    public void eachClearAllEmptiesOnlyItsOwnList() {
        Record record = new Record();
        record.setId("v1");
        record.setTitle("看过的视频");
        record.setMoreUrl("http://203.0.113.10:81/youku/video/v1.mp4");
        RealmHelper.getInstance().insertRecord(record, 30);
        Collection collection = new Collection();
        collection.setId("v2");
        collection.setTitle("收藏的视频");
        collection.setMoreUrl("http://203.0.113.10:81/youku/video/v2.mp4");
        RealmHelper.getInstance().insertCollection(collection);

        MineFragment mine = openMine();
        RecyclerView recent = list(mine.getView());
        // The recent list on MineFragment already shows the inserted record.
        assertEquals("看过的视频", rowText(recent, 0, R.id.tv_title));

        mine.getView().findViewById(R.id.tv_history).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started(main, HistoryActivity.class)).setup().get();
        RecyclerView rows = list(history.getWindow().getDecorView());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The history row click maps the Record onto a VideoInfo: id becomes dataId and moreUrl
        // becomes moreURL.
        VideoInfo video = (VideoInfo) started(history, VideoInfoActivity.class).getSerializableExtra("videoInfo");
        assertEquals("v1", video.getDataId());
        assertEquals(record.getMoreUrl(), video.getMoreURL());
        click(history.findViewById(R.id.rl_collect_clear));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(RealmHelper.getInstance().getRecordList().isEmpty());
        // The clear made in HistoryActivity reaches MineFragment's recent list asynchronously, so
        // the test waits for it.
        Waits.until("recent videos cleared", () -> recent.getAdapter().getItemCount() == 0);

        mine.getView().findViewById(R.id.tv_collection).performClick();
        CollectionActivity collected = Robolectric.buildActivity(CollectionActivity.class, started(main, CollectionActivity.class)).setup().get();
        rows = list(collected.getWindow().getDecorView());
        assertEquals("收藏的视频", rowText(rows, 0, R.id.tv_title));
        click(collected.findViewById(R.id.rl_collect_clear));
        // Clearing favourites empties the collection table; the history table was already empty.
        assertTrue(RealmHelper.getInstance().getCollectionList().isEmpty());

        // The same bean is inserted again under a new id, giving one new record.
        record.setId("v3");
        RealmHelper.getInstance().insertRecord(record, 30);
        // Posting on the "Refresh_History_List" tag makes MineFragment reload its recent list from
        // Realm; idle(0) delivers the event.
        EventBus.getDefault().post("", "Refresh_History_List");
        Waits.idle(0);
        assertEquals(1, recent.getAdapter().getItemCount());
        // MineFragment's own clear button empties the list and the record table synchronously.
        mine.getView().findViewById(R.id.rl_collect_clear).performClick();
        assertEquals(0, recent.getAdapter().getItemCount());
        assertTrue(RealmHelper.getInstance().getRecordList().isEmpty());
    }
}
