/*
 * Covers SearchActivity: searching with a key pages the results, stores the key in the Realm
 * search history, and shows it as tags that can search again or be cleared. The search helper
 * types the key and taps the operate button, then hands back the adapter so callers can wait on
 * its count. The history written in the first half is read by a second SearchActivity in the same
 * test, so the two halves must run in order.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.ui.adapter.MineHistoryVideoListAdapter;
import com.dorletec.myenglish.widget.WordWrapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The adapter comes back right after the tap, before any results arrive, and callers wait on
     * its count.
     */
    private static MineHistoryVideoListAdapter search(SearchActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(key);
        activity.findViewById(R.id.tv_operate).performClick();
        return (MineHistoryVideoListAdapter) list(activity).getAdapter();
    }

    private static RecyclerView list(SearchActivity activity) {
        return Waits.find(activity.findViewById(R.id.recyclerView), RecyclerView.class);
    }

    private static String tag(SearchActivity activity, int i) {
        // Tags are the TextView children of the WordWrapView, in the order the activity adds them.
        return ((TextView) ((WordWrapView) activity.findViewById(R.id.wv_search_history)).getChildAt(i)).getText().toString();
    }

    @Test
    public void searchPagesResultsAndKeepsTheKeysAsHistory() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With an empty history the history panel is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_his_rec).getVisibility());
        // A key of only a space counts as empty: a toast appears and nothing is saved to history.
        search(activity, " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(RealmHelper.getInstance().getSearchHistoryListAll().isEmpty());

        MineHistoryVideoListAdapter adapter = search(activity, "的");
        // A page holds 9 results, so the first load stops at 9.
        Waits.until("first page", () -> adapter.getCount() == 9);
        RecyclerView list = list(activity);
        // Scrolling to the last item and laying the list out is what triggers the load-more call;
        // without the layout no second page is requested.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Waits.layout(list);
        Waits.until("second page", () -> adapter.getCount() == 18);
        // The panel appears once a key has been stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_his_rec).getVisibility());

        // a new screen shows the history, newest first; a tag searches again
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Built after the first search, this screen starts with 的 in its history.
        MineHistoryVideoListAdapter results = search(again, "湖");
        Waits.until("lake results", () -> results.getCount() == 2);
        assertEquals("清晨的湖面", results.getItem(0).title);
        // Newest first: 湖 was searched last, so it sits at index 0 and 的 at index 1.
        assertEquals("湖", tag(again, 0));
        assertEquals("的", tag(again, 1));
        ((WordWrapView) again.findViewById(R.id.wv_search_history)).getChildAt(1).performClick();
        // Tapping the 的 tag runs that search again from the first page, so the same adapter drops
        // back to 9 results.
        Waits.until("results of the tag", () -> results.getCount() == 9);

        // Clearing removes every stored key from Realm and hides the panel again.
        again.findViewById(R.id.img_search_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rl_his_rec).getVisibility());
        assertTrue(RealmHelper.getInstance().getSearchHistoryListAll().isEmpty());
    }
}
