package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZuowenCollectionActivityTest {

    /** Writes text into the comment dialog that the latest click opened and sends it. */
    public static void comment(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Waits.idle(0);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        Waits.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void helpRequestOpensItsDiscussionWhereACommentIsAdded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String imei = "m2-" + System.nanoTime();
        PreUtils.putString(context, "imei", imei);
        Robolectric.buildActivity(ZuowenCollectionActivity.class).setup();
        Waits.until("empty list", () -> ShadowToast.showedToast("您还没有求助过网友"));

        // the upload that the photo page's results make (addgarbage.php)
        Request upload = new Request.Builder().url("http://203.0.113.10:81/youku/garbage/addgarbage.php")
                .post(new FormBody.Builder().add("imei", imei).add("garbagename", "塑料瓶")
                        .add("pic", "http://203.0.113.10:81/youku/pic/2.png").build()).build();
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            assertEquals(200, response.code());
        }
        ZuowenCollectionActivity mine = Robolectric.buildActivity(ZuowenCollectionActivity.class).setup().get();
        RecyclerView items = Waits.find(mine.findViewById(R.id.recyclerView), RecyclerView.class);
        Waits.until("my help requests", () -> items.getAdapter().getItemCount() == 1);
        assertEquals("塑料瓶", rowText(items, 0, R.id.tv_title));
        items.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(mine).getNextStartedActivity();
        PinlunActivity discussion = Robolectric.buildActivity(PinlunActivity.class, open).setup().get();
        assertEquals("0票", discussion.kind1.getText().toString());
        PinLunFragment comments = null;
        for (Fragment f : discussion.getSupportFragmentManager().getFragments()) {
            if (f instanceof PinLunFragment) {
                comments = (PinLunFragment) f;
            }
        }
        RecyclerView list = Waits.find(comments.getView().findViewById(R.id.recyclerView), RecyclerView.class);

        discussion.ll_again.performClick();
        comment("可回收");
        assertTrue(ShadowToast.showedToast("评论少于5个字"));
        discussion.ll_again.performClick();
        comment("塑料瓶是可回收物吧");
        Waits.until("the new comment", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("塑料瓶是可回收物吧", rowText(list, 0, R.id.tv_comment));
    }
}
