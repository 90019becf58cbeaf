/*
 * Drives the VOA and BBC listening lists of the Cards tab: saving, paging and refreshing them,
 * then opening one lesson in ListenDetailActivity to check its transcript and audio player. page()
 * finds a list fragment by type among CardsFragment's children. row() scrolls and lays out the
 * inner RecyclerView so a row's view holder exists before its views are read. The test is one long
 * sequence, and later steps depend on page counters and network state left by earlier ones.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.ui.activitys.ListenDetailActivity;
import com.dorletec.myenglish.ui.activitys.MainActivity;
import com.dorletec.myenglish.widget.JzvdStdMp3;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C3: the VOA and BBC listening lists of the Cards page and a lesson's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ListeningTest {

    private MainActivity main;

    private <T extends Fragment> T page(Class<T> type) {
        CardsFragment cards = (CardsFragment) main.getSupportFragmentManager().getFragments().get(1);
        for (Fragment f : cards.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * EasyRecyclerView wraps a RecyclerView; the rows and adapter belong to that inner list.
     */
    private static RecyclerView list(EasyRecyclerView view) {
        return Waits.find(view, RecyclerView.class);
    }

    private static RecyclerArrayAdapter<?> adapter(EasyRecyclerView view) {
        return (RecyclerArrayAdapter<?>) list(view).getAdapter();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound holder, so the
     * scroll and layout come first. Positions one past the last item, such as 10 with ten lessons,
     * are how the test reaches the end of the list.
     */
    private static View row(EasyRecyclerView view, int position) {
        RecyclerView rv = list(view);
        rv.scrollToPosition(position);
        Waits.layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void voaListPagesSavesAndOpensTheLesson() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.tab_rg_menu);
        tabs.check(tabs.getChildAt(1).getId());
        Card3Fragment voa = page(Card3Fragment.class);
        // The first VOA page holds ten lessons.
        Waits.until("VOA lessons", () -> adapter(voa.recyclerView).getCount() == 10);
        View first = row(voa.recyclerView, 0);
        assertEquals("A Garden on the School Roof", text(first, R.id.title));
        assertEquals("屋顶上的校园菜园", text(first, R.id.resttext));
        assertEquals("2026-12-16", text(first, R.id.time));

        first.findViewById(R.id.img_save).performClick();
        // A lesson is saved under its own id with type "3"; the second click removes it.
        assertTrue(RealmHelper.getInstance().querySentenceCollectionId("30001"));
        assertEquals("3", RealmHelper.getInstance().getSentenceCollectionList().get(0).getType());
        first.findViewById(R.id.img_save).performClick();
        assertFalse(RealmHelper.getInstance().querySentenceCollectionId("30001"));

        // Scrolling to the end loads page 1 (two lessons), then the empty page 2 ends the list.
        row(voa.recyclerView, 10);
        Waits.until("second page", () -> adapter(voa.recyclerView).getCount() == 12);
        row(voa.recyclerView, 12);
        Waits.until("the empty last page", () -> ShadowToast.showedToast("没有啦"));
        // Scrolling to the end again after the empty page sends no further request: page stays at
        // 2 and the count at 12.
        row(voa.recyclerView, 12);
        Waits.idle(500);
        assertEquals(2, voa.page);
        assertEquals(12, adapter(voa.recyclerView).getCount());

        // Calling onRefresh directly stands in for a pull; it resets page to 0 and replaces the
        // list with the first ten lessons.
        voa.onRefresh();
        Waits.until("refreshed first page", () -> adapter(voa.recyclerView).getCount() == 10);
        assertEquals(0, voa.page);

        // BBC is the same list with type=bbc.
        Card4Fragment bbc = page(Card4Fragment.class);
        Waits.until("BBC lessons", () -> adapter(bbc.recyclerView).getCount() == 6);
        assertEquals("闲聊的乐趣", text(row(bbc.recyclerView, 0), R.id.resttext));
        // Pulled to refresh while page 1 is on its way: both answers come before the list takes them.
        row(bbc.recyclerView, 6);
        // idle(0) lets the scroll start the page 1 request, which already sets page to 1 before
        // any reply.
        Waits.idle(0);
        assertEquals(1, bbc.page);
        bbc.onRefresh();
        Waits.idle(500);
        Waits.until("refreshed BBC lessons", () -> adapter(bbc.recyclerView).getCount() > 0);
        // Once both replies are handled, the list holds exactly the six refreshed lessons, with no
        // page 1 items appended.
        assertEquals(6, adapter(bbc.recyclerView).getCount());

        row(voa.recyclerView, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ListenDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen loads its transcript over the network, so the connection is ensured
        // before it is built.
        Waits.wifi();
        ListenDetailActivity detail = Robolectric.buildActivity(ListenDetailActivity.class, open).setup().get();
        EasyRecyclerView transcript = detail.findViewById(R.id.recyclerView);
        Waits.until("transcript", () -> adapter(transcript).getCount() == 3);
        View line = row(transcript, 0);
        assertEquals("Students at a city school have turned their roof into a vegetable garden.", text(line, R.id.tv_title));
        assertEquals("一所城市学校的学生把屋顶变成了菜园。", text(line, R.id.tv_title2));
        assertEquals("A Garden on the School Roof", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());

        JzvdStdMp3 player = detail.findViewById(R.id.videoplayer);
        // The player's current URL is the "mp3" extra the list put into the intent.
        assertEquals(open.getStringExtra("mp3"), player.jzDataSource.getCurrentUrl());
        assertTrue(open.getStringExtra("mp3").contains("accent=am&text=Students"));
        // A 5000 ms duration with no delay lets the shadow player prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        player.startButton.performClick();
        // Start only moves the player to preparing; playback begins once a surface is handed over.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // Robolectric draws no TextureView: hand the player the surface a device's screen would.
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        Waits.until("playing", () -> player.state == Jzvd.STATE_PLAYING);
        // The poster image stays visible while playing.
        assertEquals(View.VISIBLE, player.posterImageView.getVisibility());
    }
}
