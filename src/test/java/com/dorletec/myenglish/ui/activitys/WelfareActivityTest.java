/*
 * Covers the picture feature: MainActivity's three-picture strip opens an image preview, two
 * entries lead to WelfareActivity, and that screen pages six pictures at a time, refreshes, and
 * recovers from a failed load-more through its error footer. Network failure is forced by pointing
 * the proxy at port 9 and dropping the app's pooled connections, then restoring the proxy before
 * the retry. The last check compares the seventh URL from before and after the failure to prove
 * the page index did not move forward.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.ui.adapter.WelfareAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import cc.shinichi.library.view.ImagePreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    /**
     * Takes the next started activity off the queue, so each call reads a different start.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pictureStripPreviewAndMorePictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = Waits.find(main.findViewById(R.id.recyclerView), RecyclerView.class);
        WelfareAdapter stripAdapter = (WelfareAdapter) strip.getAdapter();
        // The strip shows exactly three pictures.
        Waits.until("picture strip", () -> stripAdapter.getCount() == 3);
        Waits.layout(strip);
        // Tapping a picture opens the preview library's ImagePreviewActivity.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ImagePreviewActivity.class.getName(), started(main));

        // Both tv_more and tv_fuli lead to WelfareActivity.
        main.findViewById(R.id.tv_more).performClick();
        assertEquals(WelfareActivity.class.getName(), started(main));
        main.findViewById(R.id.tv_fuli).performClick();
        assertEquals(WelfareActivity.class.getName(), started(main));

        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class, new Intent()).setup().get();
        RecyclerView list = Waits.find(welfare.findViewById(R.id.recyclerView), RecyclerView.class);
        WelfareAdapter adapter = (WelfareAdapter) list.getAdapter();
        // Pages are six pictures long, so scrolling to the end brings the total to 12.
        Waits.until("first page", () -> adapter.getCount() == 6);
        list.scrollToPosition(adapter.getItemCount() - 1);
        Waits.layout(list);
        Waits.until("second page", () -> adapter.getCount() == 12);
        // Item 6 is the first picture of the second page and serves as its fingerprint.
        String seventh = adapter.getItem(6).getUrl();
        // Calling onRefresh directly reloads from the first page, so the list drops back to six.
        welfare.onRefresh();
        Waits.until("refresh", () -> adapter.getCount() == 6);

        // Loading more fails while the network is gone; tapping the error footer later brings
        // the second page, not the third.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9");
        try {
            // The app's one client would reuse its open connection; closing it makes the next
            // request go to the missing proxy.
            OkHttpClient client = ((Provider<OkHttpClient>) ReflectionHelpers.getField(App.getAppComponent(), "provideClientProvider")).get();
            client.connectionPool().evictAll();
            list.scrollToPosition(adapter.getItemCount() - 1);
            Waits.layout(list);
            // The load-more failure is reported with a toast, and the list ends in an error footer
            // row.
            Waits.until("failure message", () -> ShadowToast.showedToast("加载更多数据失败ヽ(≧Д≦)ノ"));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The proxy is restored first, so the retry below reaches the server.
        Waits.layout(list);
        // The last row is the error footer, and tapping it retries the failed load.
        list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        Waits.layout(list);
        Waits.until("second page again", () -> adapter.getCount() == 12);
        // The same seventh URL shows that the retry fetched page two again: neither the refresh
        // nor the failure moved the page counter on.
        assertEquals(seventh, adapter.getItem(6).getUrl());
    }
}
