/*
 * Follows one help request from upload to discussion: an empty list for a new device id, a request
 * uploaded directly over HTTP, the request opening PinlunActivity, the local and server rules for
 * comments, a comment from another device appearing after refresh, and the share action. The
 * device id is stored under imei in preferences before the screens are built, so every request
 * they make belongs to that id. comment fills and sends whichever input dialog opened last, and
 * newestComment finds the discussion's PinLunFragment and reads its first row, returning an empty
 * string until a row is laid out.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.ui.fragments.PinLunFragment;
import com.dorletec.myenglish.utils.PreUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZuowenCollectionActivityTest {

    /** Writes text into the comment dialog that the latest click opened and sends it. */
    public static void comment(String text) {
        // Only works right after a click that opened an input dialog, since it takes whatever
        // dialog was shown last.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling lets the posted send and its toast run before the caller checks them.
        Waits.idle(0);
    }

    /**
     * Lays the list out first so the requested row has a view holder.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        Waits.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The newest comment shown in a discussion, or "" while none is. */
    private static String newestComment(PinlunActivity discussion) {
        PinLunFragment comments = null;
        // If several PinLunFragments are attached, the last one in the manager's list is used;
        // with none, comments stays null and the next line throws.
        for (Fragment f : discussion.getSupportFragmentManager().getFragments()) {
            if (f instanceof PinLunFragment) {
                comments = (PinLunFragment) f;
            }
        }
        RecyclerView list = Waits.find(comments.getView().findViewById(R.id.recyclerView), RecyclerView.class);
        Waits.layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Row 0 can be missing before the first load, in which case an empty string is returned
        // and a wait keeps polling.
        TextView text = row == null ? null : row.itemView.findViewById(R.id.tv_comment);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void helpRequestOpensItsDiscussionWhereACommentIsAdded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives a device id the server has never seen, so the list starts
        // empty.
        String imei = "m2-" + System.nanoTime();
        PreUtils.putString(context, "imei", imei);
        Robolectric.buildActivity(ZuowenCollectionActivity.class).setup();
        Waits.until("empty list", () -> ShadowToast.showedToast("您还没有求助过网友"));

        // the upload that the photo page's results make (addgarbage.php)
        Request upload = new Request.Builder().url("http://203.0.113.10:81/youku/garbage/addgarbage.php")
                .post(new FormBody.Builder().add("imei", imei).add("garbagename", "塑料瓶")
                        .add("pic", "http://203.0.113.10:81/youku/pic/2.png").build()).build();
        // A separate OkHttpClient sends the upload directly, and only status 200 is required.
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            assertEquals(200, response.code());
        }
        // A second screen is built so it loads the list again, now holding the new request.
        ZuowenCollectionActivity mine = Robolectric.buildActivity(ZuowenCollectionActivity.class).setup().get();
        RecyclerView items = Waits.find(mine.findViewById(R.id.recyclerView), RecyclerView.class);
        Waits.until("my help requests", () -> items.getAdapter().getItemCount() == 1);
        assertEquals("塑料瓶", rowText(items, 0, R.id.tv_title));
        // Tapping the row starts PinlunActivity, and that intent is reused later to open the
        // discussion twice.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(mine).getNextStartedActivity();
        PinlunActivity discussion = Robolectric.buildActivity(PinlunActivity.class, open).setup().get();
        assertEquals("0票", discussion.kind1.getText().toString());

        discussion.ll_again.performClick();
        // Three characters is below the five-character minimum and is refused with a toast without
        // waiting.
        comment("可回收");
        assertTrue(ShadowToast.showedToast("评论少于5个字"));
        discussion.ll_again.performClick();
        // Two trailing spaces bring this to five characters, so it passes the length rule, yet a
        // wait follows for the 评论失败 toast.
        comment("可回收  ");
        Waits.until("refusal", () -> ShadowToast.showedToast("评论失败"));
        discussion.ll_again.performClick();
        comment("塑料瓶是可回收物吧");
        // Nine characters are accepted, and the new comment becomes the first row.
        Waits.until("the new comment", () -> newestComment(discussion).equals("塑料瓶是可回收物吧"));

        // another device's comment shows after a pull-to-refresh, and on every new open
        Request other = new Request.Builder().url("http://203.0.113.10:81/youku/garbage/addcomment.php")
                .post(new FormBody.Builder().add("imei", "other").add("garbageId", discussion.mp4.id)
                        .add("comment", "我觉得也是可回收物").build()).build();
        try (Response response = new OkHttpClient().newCall(other).execute()) {
            assertEquals(200, response.code());
        }
        SwipeRefreshLayout pull = Waits.find(discussion.mViewpager, SwipeRefreshLayout.class);
        // There is no swipe gesture to use, so the SwipeRefreshLayout's listener is fetched by
        // reflection and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        Waits.until("the refreshed comments", () -> newestComment(discussion).equals("我觉得也是可回收物"));
        // A new screen built from the same intent must load the other device's comment on its own.
        PinlunActivity again = Robolectric.buildActivity(PinlunActivity.class, open).setup().get();
        Waits.until("the comments on a new open", () -> newestComment(again).equals("我觉得也是可回收物"));

        // the share icon shares the item's name
        again.rlCollect.performClick();
        Waits.idle(0);
        Intent chooser = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text wraps the item's name in angle brackets.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("<塑料瓶>"));
    }
}
