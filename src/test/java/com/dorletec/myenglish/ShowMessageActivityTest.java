/*
 * Starts the message screen with a title and an HTML message passed as intent extras, checks that
 * both are shown and that back closes it.
 */
package com.dorletec.myenglish;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowMessageActivityTest {

    @Test
    public void messageShowsItsTitleAndHtmlText() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ShowMessageActivity.class)
                .putExtra("title", "新栏目上线")
                .putExtra("message", "<p>新增<b>英语资讯</b>栏目</p>");
        ShowMessageActivity show = Robolectric.buildActivity(ShowMessageActivity.class, push).setup().get();
        assertEquals("新栏目上线", ((TextView) show.findViewById(R.id.text_title)).getText().toString());
        TextView message = show.findViewById(R.id.messages);
        // The HTML is rendered, so its tags are gone from the text; trim drops any whitespace the
        // markup adds around it.
        assertEquals("新增英语资讯栏目", message.getText().toString().trim());
        // Exactly one StyleSpan is expected, from the single bold run.
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), StyleSpan.class).length);
        show.back(message);
        assertTrue(show.isFinishing());
    }
}
