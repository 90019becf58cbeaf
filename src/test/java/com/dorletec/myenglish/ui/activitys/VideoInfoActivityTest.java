/*
 * Opens VideoInfoActivity for one video with two play routes and checks how it ties to other
 * screens: the first route plays, the route popup switches to the second, opening records history,
 * and the collect button toggles a Realm collection that a live CollectionActivity reflects.
 * openVideo is public and static and builds the same detail screen from a hand-made VideoInfo
 * extra. rows reads the item count of any screen's recyclerView list.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.model.bean.VideoInfo;
import com.dorletec.myenglish.model.db.RealmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoActivityTest {

    /**
     * The routes differ only in file name, so the assertions can tell which one is loaded.
     */
    static final String ROUTE1 = "http://203.0.113.10:81/youku/video/v1.mp4";
    static final String ROUTE2 = "http://203.0.113.10:81/youku/video/v1-2.mp4";

    /** The detail of one video with two routes, as a list item opens it. */
    public static VideoInfoActivity openVideo() {
        // Waits.wifi is called before the activity is built, so the screen starts with that
        // network state already set.
        Waits.wifi();
        VideoInfo video = new VideoInfo();
        video.dataId = "v1";
        video.title = "Friends 第一集";
        video.pic = "http://203.0.113.10:81/youku/pic/1.png";
        // moreURL joins the routes with #, and the popup is expected to list two entries.
        video.moreURL = ROUTE1 + "#" + ROUTE2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoActivity.class)
                .putExtra("videoInfo", video);
        VideoInfoActivity detail = Robolectric.buildActivity(VideoInfoActivity.class, intent).setup().get();
        // A short idle lets the screen's posted start-up work run before it is returned.
        Waits.idle(300);
        return detail;
    }

    private static int rows(CollectionActivity list) {
        RecyclerView rows = Waits.find(list.findViewById(R.id.recyclerView), RecyclerView.class);
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void playsRoutesFavouritesAndRecordsHistory() {
        VideoInfoActivity detail = openVideo();
        assertEquals("Friends 第一集", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        // The player is given the first route when the screen opens.
        assertEquals(ROUTE1, detail.videoplayer.jzDataSource.getCurrentUrl().toString());
        // Opening the detail alone writes the history record.
        assertTrue(RealmHelper.getInstance().queryRecordId("v1"));

        detail.dbluxian.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView routes = Waits.find(popup.getContentView(), ListView.class);
        assertEquals(2, routes.getAdapter().getCount());
        // Position 1 picks the second route and reloads the player with it.
        routes.performItemClick(routes.getChildAt(1), 1, 1);
        assertEquals(ROUTE2, detail.videoplayer.jzDataSource.getCurrentUrl().toString());

        // This collection screen is built before anything is collected, and its row count is later
        // expected to follow the change without being rebuilt.
        CollectionActivity collected = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(0, rows(collected));
        detail.findViewById(R.id.rl_collect).performClick();
        // Idling the main looper lets the collect work and any list refresh it posts run before
        // the checks.
        Waits.idle(0);
        assertTrue(ShadowToast.showedToast("收藏成功"));
        assertEquals(1, rows(collected));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The single history row is the record written when the detail opened.
        assertEquals(1, rows(history));

        detail.findViewById(R.id.rl_collect).performClick();
        Waits.idle(0);
        // A second tap undoes the collection in Realm and empties the open collection list again.
        assertFalse(RealmHelper.getInstance().queryCollectionId("v1"));
        assertEquals(0, rows(collected));
    }
}
