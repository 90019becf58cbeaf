/*
 * Tests the desktop's news panel against a live server. The list grows page by page as the test
 * drags the pull-to-refresh list upward, stops at five pages, and returns to the first page after
 * a long downward drag. Articles open in ZiXunActivity. newsList finds the panel by its adapter
 * type, shows searches the tree for a text, and pull replays a touch gesture. The opened article
 * is then saved twice to DatabaseOper and shared.
 */
package com.dorletec.myenglish;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.myenglish.adapter.ZiXunAdapter;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In the start's graphics mode, where a picture is decoded for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ZiXunListViewTest {

    @Before
    public void online() {
        Waits.wifi();
    }

    /** The desktop's news panel: the pull-to-refresh list that shows a ZiXunAdapter. */
    private static PullToRefreshListView newsList(View root) {
        // The panel is told apart from other PullToRefreshListViews by its inner list's adapter
        // being a ZiXunAdapter. The search is pre-order and returns the first such view or null.
        if (root instanceof PullToRefreshListView
                && ((PullToRefreshListView) root).getRefreshableView().getAdapter() instanceof ZiXunAdapter) {
            return (PullToRefreshListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            PullToRefreshListView found = newsList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        // True if any TextView under root shows exactly this text. Partial matches do not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A finger drag of dy pixels on the list, then let go. */
    private static void pull(PullToRefreshListView view, int dy) {
        // The view is laid out first so it has a size. The gesture goes down at (300, 900), moves
        // a tenth of dy, then the whole of dy, and lifts there. A negative dy drags up and a
        // positive dy drags down.
        Waits.layout(view);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 900 + dy / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 900 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, 900 + dy, 0));
    }

    @Test
    public void newsPanelRefreshesPagesAndOpensSavesAndSharesAnArticle() throws Exception {
        DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
        Waits.layout(desktop.getWindow().getDecorView());
        PullToRefreshListView news = newsList(desktop.getWindow().getDecorView());
        ListView list = news.getRefreshableView();
        // The first page has three rows, and the first row's thumbnail must decode to a
        // 300-pixel-wide bitmap.
        Waits.until("first page", () -> list.getCount() == 3);
        Waits.layout(news);
        View row = list.getChildAt(0);
        assertEquals("City Opens Its First Night Library",
                ((TextView) row.findViewById(R.id.tab_index_mythread_list_subject)).getText().toString());
        ImageView thumb = row.findViewById(R.id.video_image);
        Waits.until("thumbnail", () -> ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 300);

        pull(news, -400);
        // Real time passes without idling the main looper, so anything the worker finished is
        // still queued.
        Thread.sleep(1000);
        // the worker's page reaches the adapter's list only on the main thread
        assertEquals(3, list.getAdapter().getCount());
        Waits.until("page 2", () -> list.getCount() == 6);
        // Pages 3 to 5 add three rows each, up to 15. A sixth drag shows "No more.." and adds
        // nothing.
        for (int page = 3; page <= 5; page++) {
            pull(news, -400);
            int rows = page * 3;
            Waits.until("page " + page, () -> list.getCount() == rows);
        }
        pull(news, -400);
        Waits.idle(500);
        assertTrue(shows(desktop.getWindow().getDecorView(), "No more.."));
        assertEquals(15, list.getCount());
        // The last article's picture is no image: its text still shows.
        list.performItemClick(null, 14, 0);
        // The tapped row's intent opens the last article, whose body text arrives asynchronously.
        ZiXunActivity last = Robolectric.buildActivity(ZiXunActivity.class, shadowOf(desktop).getNextStartedActivity()).setup().get();
        TextView lastBody = last.findViewById(R.id.article);
        Waits.until("last article", () -> lastBody.getText().toString().contains("Train stations"));
        // A 20-pixel downward drag leaves the 15 rows in place. A 400-pixel drag goes back to the
        // three rows of the first page.
        pull(news, 20);
        assertEquals(15, list.getCount());
        pull(news, 400);
        Waits.until("first page again", () -> list.getCount() == 3);

        Waits.layout(news);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(desktop).getNextStartedActivity();
        assertEquals(ZiXunActivity.class.getName(), open.getComponent().getClassName());
        ZiXunActivity article = Robolectric.buildActivity(ZiXunActivity.class, open).setup().get();
        TextView body = article.findViewById(R.id.article);
        Waits.until("article", () -> body.getText().toString().contains("Librarians say"));
        // The article's inline picture is an ImageSpan whose drawable bounds are 600 wide.
        ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class);
        assertEquals(600, images[0].getDrawable().getBounds().width());

        // The first save succeeds and stores the article's time. A second save is refused, and the
        // stored list keeps one entry.
        article.findViewById(R.id.img_save).performClick();
        assertTrue(ShadowToast.showedToast("Success！"));
        assertEquals("2026-12-16", DatabaseOper.getInstance(article).getZiXunList().get(0).getTime());
        article.findViewById(R.id.img_save).performClick();
        assertTrue(ShadowToast.showedToast("Save already！"));
        assertEquals(1, DatabaseOper.getInstance(article).getZiXunList().size());

        article.findViewById(R.id.img_share).performClick();
        // Share starts a chooser, and the wrapped intent's text contains the article's link.
        Intent share = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://news.iciba.com/article/0.shtml"));
    }
}
