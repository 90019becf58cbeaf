/*
 * Exercises the homework tab of the main screen. Each test opens the main activity, switches to
 * the tab labelled 作业 and waits for the default listing of 8 books. The tests then drive the grade
 * and subject dropdowns, the search box, a book tap that opens the answer pages, and the error
 * view shown when requests fail or are refused. open() replaces both main and page, so every later
 * lookup goes to the newest screen.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.ui.activitys.MainActivity;
import com.dorletec.myenglish.ui.activitys.VideoListActivity;
import com.dorletec.myenglish.utils.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZuoyeFragmentTest {

    private MainActivity main;
    private ZuoyeFragment page;

    /**
     * Runs before every test, so each one starts from the default grade and subject, with 三年级数学上册
     * 人教版 as the first book.
     */
    @Before
    public void openZuoyePage() {
        open();
        Waits.until("the default grade and subject", () -> page.adapter.getCount() == 8);
        assertEquals("三年级数学上册 人教版", first());
    }

    /** Starts the main screen and switches to its homework tab. */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.tab_rg_menu);
        // The tab is picked by its label, not its index, and the fragment is looked up only after
        // the tab is checked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((RadioButton) tabs.getChildAt(i)).getText().toString().equals("作业")) {
                tabs.check(tabs.getChildAt(i).getId());
            }
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZuoyeFragment) {
                page = (ZuoyeFragment) f;
            }
        }
    }

    /** The first book's title, or "" while a new choice has emptied the list. */
    private String first() {
        return page.adapter.getCount() == 0 ? "" : page.adapter.getItem(0).getTitle();
    }

    /** Butter Knife's click listeners take one click per main-looper turn. */
    private static void click(View view) {
        view.performClick();
        Waits.idle(0);
    }

    /**
     * Opens the dropdown, then clicks the given row of the most recently shown list popup, which
     * is the one this click opened.
     */
    private static void choose(View dropdown, int position) {
        dropdown.performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
    }

    @Test
    public void gradeAndSubjectListBooksAndATapShowsTheAnswerPages() {
        // Row 1 of the subject dropdown is English: two books appear and the label becomes 英语 ▼.
        // Row 4 of the grade dropdown then narrows the list to a single grade-7 book.
        choose(page.time2, 1);
        Waits.until("english books", () -> first().equals("三年级英语上册 人教PEP版"));
        assertEquals(2, page.adapter.getCount());
        assertEquals("英语 ▼", page.time2.getText().toString());
        choose(page.time1, 4);
        Waits.until("grade 7 english", () -> first().equals("七年级英语上册 外研版"));
        assertEquals(1, page.adapter.getCount());

        RecyclerView list = Waits.find(page.recyclerView, RecyclerView.class);
        Waits.layout(list);
        // Tapping a row only starts an intent, so the answer screen is built from that same intent
        // to check its title and its three answer pages.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        VideoListActivity answers = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        assertEquals("七年级英语上册 外研版", ((TextView) answers.findViewById(R.id.title_name)).getText().toString());
        LinearLayout pages = answers.findViewById(R.id.ll_content);
        Waits.until("answer pages", () -> pages.getChildCount() == 3);

        // Opened again with the network gone, the screen says that the pages did not load.
        int toasts = ShadowToast.shownToastCount();
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "9");
        try {
            VideoListActivity offline = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
            // Any new toast counts here, so the check compares against the count taken before the
            // offline launch rather than against a fixed text.
            Waits.until("failure message", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals(0, ((LinearLayout) offline.findViewById(R.id.ll_content)).getChildCount());
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    @Test
    public void searchListsMatchesAndClearingReturnsToTheListing() {
        // With the box empty, the operate button only shows the 请输入关键字 toast.
        click(page.tvOperate);
        assertTrue(ShadowToast.showedToast("请输入关键字"));

        page.edtSearch.setText("英语");
        click(page.tvOperate);
        Waits.until("search results", () -> first().equals("三年级英语上册 人教PEP版"));
        // Searching 英语 returns 4 books, while the English dropdown above listed 2.
        assertEquals(4, page.adapter.getCount());

        page.edtSearch.setText("没有这本书");
        click(page.tvOperate);
        // A search with no match shows 没有啦! and also empties the list, so first() returns the
        // empty string.
        Waits.until("no match, and no books left", () -> ShadowToast.showedToast("没有啦!") && page.adapter.getCount() == 0);

        // Clearing only empties the box; the listing of 8 books comes back on the explicit
        // onRefresh.
        click(page.imgClear);
        assertEquals("", page.edtSearch.getText().toString());
        page.onRefresh();
        Waits.until("the listing again", () -> first().equals("三年级数学上册 人教版"));
        assertEquals(8, page.adapter.getCount());
    }

    @Test
    public void aFailedOrRefusedRequestShowsTheErrorViewAndATapRetries() {
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "9");
        try {
            page.onRefresh();
            Waits.until("the error view without server", () -> page.recyclerView.getErrorView().isShown());
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        // With the port restored, tapping the error view itself retries the load.
        click(page.recyclerView.getErrorView());
        Waits.until("the listing again", () -> !page.recyclerView.getErrorView().isShown() && first().equals("三年级数学上册 人教版"));
        assertEquals(8, page.adapter.getCount());

        // a remote config without an authorization leaves it empty, and the site refuses the list
        PreUtils.putString(main, "authorization", "");
        // open() builds a new MainActivity, so a fresh fragment reads the emptied value on its
        // first load.
        open();
        Waits.until("the error view on a refusal", () -> page.recyclerView.getErrorView().isShown());
    }
}
