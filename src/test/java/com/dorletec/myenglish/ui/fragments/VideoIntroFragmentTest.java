/*
 * Checks how the video intro tab handles the info-refresh event on EventBus: a payload whose first
 * object has status "0" fills the list, and a payload with status "1" leaves the earlier content
 * in place.
 */
package com.dorletec.myenglish.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoIntroFragmentTest {

    @Test
    public void introEventShowsTheAnswerContentBlockAndIgnoresAFailedStatus() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoIntroFragment fragment = new VideoIntroFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The payload is wrapped in cb(...), and its third array element holds the question; the
        // HTML around the content div is dropped, so only that div becomes the description.
        EventBus.getDefault().post("cb([{\"status\":\"0\"},{},{\"subject\":\"第1题\","
                + "\"answer_html_content\":\"<p>x</p><div class=\\\"content\\\">答案A</div><p>y</p>\"}])",
                VideoInfoPresenter.Refresh_Video_Info);
        Waits.idle(0);
        assertEquals(1, fragment.adapter.getCount());
        assertEquals("第1题", fragment.adapter.getItem(0).msg);
        assertEquals("<div class=\"content\">答案A</div>", fragment.adapter.getItem(0).description);

        // With status "1" the event is ignored, so item 0 still reads 第1题 and not 第2题.
        EventBus.getDefault().post("[{\"status\":\"1\"},{},{\"subject\":\"第2题\"}]", VideoInfoPresenter.Refresh_Video_Info);
        Waits.idle(0);
        assertEquals("第1题", fragment.adapter.getItem(0).msg);
    }
}
