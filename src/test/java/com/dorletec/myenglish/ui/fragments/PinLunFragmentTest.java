/*
 * Drives the comment tabs of the video detail screen under Robolectric. It finds the two comment
 * fragments among the activity's fragments and waits for the first page and the next page that
 * loads on its own. It then takes one comment through the login check, the length check, a server
 * refusal and a post, and votes on that comment twice. Last, it checks that the featured tab's
 * paging and pull-to-refresh leave its rows alone when no server answers. Every step waits on
 * visible state or toasts, so the steps must run in this order.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.ui.activitys.VideoInfoActivity;
import com.dorletec.myenglish.ui.activitys.VideoInfoActivityTest;
import com.dorletec.myenglish.ui.activitys.ZuowenCollectionActivityTest;
import com.dorletec.myenglish.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PinLunFragmentTest {

    /**
     * Lays the list out first, because findViewHolderForAdapterPosition returns null for rows that
     * are not yet bound.
     */
    private static View row(RecyclerView list, int position) {
        Waits.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsAreListedWrittenAndVotedOnce() {
        VideoInfoActivity detail = VideoInfoActivityTest.openVideo();
        PinLunFragment board = null;
        PinLunFragment2 featured = null;
        // The detail activity hosts both tabs, and the loop tells them apart by type; if either
        // tab is missing, its local stays null and fails on first use.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PinLunFragment) {
                board = (PinLunFragment) f;
            } else if (f instanceof PinLunFragment2) {
                featured = (PinLunFragment2) f;
            }
        }
        RecyclerView list = Waits.find(board.getView().findViewById(R.id.recyclerView), RecyclerView.class);
        Waits.until("comments", () -> list.getAdapter().getItemCount() > 0);
        // as on a phone, the first layout shows the "more" footer, which asks for the next page
        Waits.layout(list);
        Waits.idle(0);
        // board is assigned inside the loop, so it is not effectively final; this copy lets the
        // lambda read it, and best does the same for featured below.
        PinLunFragment page = board;
        Waits.until("next page", () -> page.mLoading.getVisibility() == View.GONE);

        View write = board.getView().findViewById(R.id.ll_again);
        write.performClick();
        // Before any user is stored, tapping the write button only produces the 用户未注册 toast.
        assertTrue(ShadowToast.showedToast("用户未注册"));
        Context context = RuntimeEnvironment.getApplication();
        // An id and a nickname in preferences are enough for the screen to treat the user as
        // signed in; the posted row later shows this nickname.
        PreUtils.putString(context, "id", "1");
        PreUtils.putString(context, "nickname", "测试用户");
        write.performClick();
        ZuowenCollectionActivityTest.comment("hey!");
        // "hey!" is four characters, under the five-character minimum, so it is rejected before
        // any request.
        assertTrue(ShadowToast.showedToast("评论少于5个字"));
        write.performClick();
        // Two trailing spaces make six characters, which passes the local check, so the request
        // goes out and the reply is the 评论失败 refusal instead.
        ZuowenCollectionActivityTest.comment("hey!  ");
        Waits.until("refusal", () -> ShadowToast.showedToast("评论失败"));
        // The nanoTime suffix makes the text unique, so finding it at row 0 proves this post and
        // not an older one.
        String mine = "hello everyone " + System.nanoTime();
        write.performClick();
        ZuowenCollectionActivityTest.comment(mine);
        Waits.until("my comment on top", () -> text(row(list, 0), R.id.tv_comment).equals(mine));
        assertEquals("测试用户", text(row(list, 0), R.id.tv_nick));

        // The yes vote is thanked. The no vote that follows on the same row gets 已反馈!, and after a
        // refresh the counts read 1 and 0, so only the first vote was counted.
        row(list, 0).findViewById(R.id.tv_yes).performClick();
        Waits.until("thanks", () -> ShadowToast.showedToast("谢谢反馈!"));
        row(list, 0).findViewById(R.id.tv_no).performClick();
        assertTrue(ShadowToast.showedToast("已反馈!"));
        board.onRefresh();
        Waits.until("one like", () -> text(row(list, 0), R.id.tv_yes).equals("1"));
        assertEquals("0", text(row(list, 0), R.id.tv_no));

        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        PinLunFragment2 best = featured;
        Waits.until("featured comments", () -> best.adapter.getCount() > 0);
        for (int i = 0; i < best.adapter.getCount(); i++) {
            assertTrue(Integer.parseInt(best.adapter.getItem(i).likeNum) > 0);
        }
        int liked = best.adapter.getCount();
        SwipeRefreshLayout pull = Waits.find(best.recyclerView, SwipeRefreshLayout.class);
        String port = System.getProperty("http.proxyPort");
        // Per the wait labels, the loads below run without a reachable server; the finally block
        // restores the old port for later tests.
        System.setProperty("http.proxyPort", "9");
        try {
            best.onLoadMore();
            Waits.until("no page without server", () -> best.mLoading.getVisibility() == View.GONE);
            // Turning the spinner on by hand gives the wait below something to watch switch off
            // when the failed refresh ends.
            pull.setRefreshing(true);
            best.onRefresh();
            Waits.until("the pull ends without server", () -> !pull.isRefreshing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Neither the failed page load nor the failed refresh may add or drop featured rows.
        assertEquals(liked, best.adapter.getCount());
    }
}
