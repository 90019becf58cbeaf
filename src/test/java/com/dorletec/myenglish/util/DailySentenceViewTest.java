/*
 * Drives the daily sentence panel of the desktop screen, and its login and comment flow, under
 * Robolectric. Setup calls Waits.wifi(), gives every fake media source an 800 ms duration with no
 * preparation delay, and opens DesktopActivity. It then reads the private panel by reflection and
 * waits until the English sentence shows. The first test covers the picture save, paging by day,
 * the audio cache, saving to the local database, the dictionary card for a tapped word and comment
 * paging. The second goes from a comment tap through a refused login and a registration to a
 * posted comment in the reloaded list.
 */
package com.dorletec.myenglish.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.myenglish.DesktopActivity;
import com.dorletec.myenglish.LoginActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.SendCommentActivity;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.model.ZiXunList;
import com.zenvinor.info.CommentsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailySentenceViewTest {

    private DesktopActivity desktop;
    private DailySentenceView panel;
    private View view;

    @Before
    public void openDesktop() {
        Waits.wifi();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
        panel = ReflectionHelpers.getField(desktop, "dailySentenceView");
        view = panel.getView();
        Waits.until("sentence", () -> text(R.id.textView2).length() > 0);
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ListView comments() {
        return view.findViewById(R.id.Detail_List);
    }

    private CommentsInfo comment(int i) {
        return (CommentsInfo) comments().getAdapter().getItem(i);
    }

    /** Lays the English text out at half its width, then taps where the panel's own hit test (character widths of "1") finds the last letter of word. */
    private void tapWord(TextView en, String word) {
        // The exact width is half the sentence's one-line width, so the text wraps to at least two
        // lines and the tap must account for the line; a height spec of 0 is UNSPECIFIED, which
        // leaves the height free.
        Waits.layout(view);
        String s = en.getText().toString();
        en.measure(View.MeasureSpec.makeMeasureSpec((int) en.getPaint().measureText(s) / 2, View.MeasureSpec.EXACTLY), 0);
        int end = s.indexOf(word) + word.length();
        Layout layout = en.getLayout();
        int line = layout.getLineForOffset(end);
        String str = s.substring(layout.getLineStart(line), layout.getLineEnd(line));
        Paint tp = new Paint();
        tp.setTextSize(en.getTextSize());
        float w = tp.measureText("1");
        // The second argument counts one character past the word's end. Example: the word ends 120
        // px into its line, the next character is 8 px wide and "1" is 10 px wide, so x is the
        // padding plus 128 - 20 - 0.5, which is padding + 107.5.
        float x = en.getPaddingLeft() + tp.measureText(str, 0, end - layout.getLineStart(line) + 1) - 2 * w - 0.5f;
        // y sits a quarter of a line height into the target line, raised by half the extra line
        // spacing. Only ACTION_DOWN is sent, and the card still appears.
        float y = en.getPaddingTop() + (line + 0.25f) * en.getLineHeight() - en.getLineSpacingExtra() / 2;
        long t = SystemClock.uptimeMillis();
        en.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sentenceDaysAudioSaveWordCardAndCommentPages() {
        String today = text(R.id.date);
        String sentence = text(R.id.textView2);
        assertFalse(text(R.id.textView4).isEmpty());
        assertTrue(text(R.id.textView3).startsWith("重点词汇"));
        ImageView picture = view.findViewById(R.id.imageView1);
        Waits.until("picture", () -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 640);
        Waits.layout(view);
        picture.performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing the first row of the picture's menu must leave at least one .jpg under
        // UserData.BASE_PATH.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertTrue(new File(UserData.BASE_PATH).list((dir, name) -> name.endsWith(".jpg")).length > 0);

        // last steps back a day and changes both the sentence and the date; next returns to today,
        // and next on today is refused with Last sentence!.
        view.findViewById(R.id.last).performClick();
        Waits.until("yesterday", () -> !text(R.id.textView2).equals(sentence));
        assertNotEquals(today, text(R.id.date));
        view.findViewById(R.id.next).performClick();
        Waits.until("today again", () -> text(R.id.textView2).equals(sentence));
        view.findViewById(R.id.next).performClick();
        assertTrue(ShadowToast.showedToast("Last sentence!"));

        // The day's audio is cached under SOUND_PATH as the date plus .mp3, and the first play
        // must leave a non-empty file there.
        File sound = new File(UserData.SOUND_PATH + today + ".mp3");
        view.findViewById(R.id.imageView2).performClick();
        Waits.until("audio", () -> panel.mPlayer != null && panel.mPlayer.isPlaying());
        assertTrue(sound.length() > 0);
        // A second tap stops playback and a third starts it again.
        view.findViewById(R.id.imageView2).performClick();
        assertFalse(panel.mPlayer.isPlaying());
        // The timestamp is set to 1000000000 before the replay, and the same value is read
        // afterwards, so the cached file was played, not fetched and rewritten.
        sound.setLastModified(1000000000L);
        view.findViewById(R.id.imageView2).performClick();
        assertTrue(panel.mPlayer.isPlaying());
        assertEquals(1000000000L, sound.lastModified());

        view.findViewById(R.id.save).performClick();
        // Saving stores the date as the title and a text that begins with the sentence in the
        // first ZiXunList row; a second save is refused with Saved already.
        ZiXunList saved = DatabaseOper.getInstance(desktop).getZiXunList().get(0);
        assertEquals(today, saved.title);
        assertTrue(saved.context.startsWith(sentence));
        view.findViewById(R.id.save).performClick();
        assertTrue(ShadowToast.showedToast("Saved already"));

        DBSource dict = new DBSource(desktop, R.raw.english);
        dict.open();
        String word = null;
        // Splits on runs of non-letters and keeps the last word longer than two letters that the
        // bundled dictionary knows, so the tapped word has a card.
        for (String w : sentence.split("[^A-Za-z]+")) {
            if (w.length() > 2 && dict.GetWordByTouch(w.toLowerCase()).getCount() > 0) {
                word = w;
            }
        }
        tapWord(view.findViewById(R.id.textView2), word);
        Dialog card = ShadowDialog.getLatestDialog();
        // The card shows the lower-cased word, matching the lookup, with a non-empty
        // interpretation; tapping the word plays a pronunciation whose URL carries accent=en.
        assertEquals(word.toLowerCase(), ((TextView) card.findViewById(R.id.idiom)).getText().toString());
        assertFalse(((TextView) card.findViewById(R.id.interpretation)).getText().toString().isEmpty());
        card.findViewById(R.id.idiom).performClick();
        Waits.until("pronunciation", () -> ReflectionHelpers.<MediaPlayer>getField(card, "mPlayer").isPlaying());
        assertTrue(ReflectionHelpers.<String>getField(card, "pronpath").contains("accent=en"));

        Waits.until("comments", () -> comments().getAdapter().getCount() > 1);
        // The adapter counts one row beyond its comments, so a first page of 5 comments gives a
        // count of 6.
        assertEquals(5, comments().getAdapter().getCount() - 1);
        View more = ReflectionHelpers.getField(panel, "ListBottem");
        assertEquals(View.VISIBLE, more.getVisibility());
        String fifth = comment(4).getCvalue();
        // ListBottem is the row for more comments: it stays visible after the first page, and
        // tapping it appends a second page whose sixth comment differs from the fifth.
        more.performClick();
        Waits.until("next page", () -> comments().getAdapter().getCount() - 1 > 5);
        assertNotEquals(fifth, comment(5).getCvalue());
        // After the panel's path is pointed at another host, rerunning its loader must leave the
        // panel as it was, with the same sentence.
        panel.path = "http://203.0.113.10:81/youku/garbage/getcomment.php";
        panel.load.run();
        Waits.idle(0);
        assertEquals(sentence, text(R.id.textView2));
    }

    @Test
    public void commentingNeedsALoginAndThePostedCommentShows() {
        // With no user stored, the comment button opens LoginActivity.
        view.findViewById(R.id.share).performClick();
        Intent login = shadowOf(desktop).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // A fresh name makes the login fail as unknown and lets the registration that follows
        // succeed.
        String name = "u" + System.nanoTime();
        ((EditText) loginScreen.findViewById(R.id.login_name)).setText(name);
        ((EditText) loginScreen.findViewById(R.id.login_password)).setText("secret");
        loginScreen.findViewById(R.id.login_ok).performClick();
        Waits.until("refusal", () -> ShadowToast.showedToast("用户名或密码错误"));
        // A refused login stores nothing, so the user id still reads the string "null".
        assertEquals("null", new UserData(desktop).getUserID());
        loginScreen.findViewById(R.id.login_register).performClick();
        Waits.until("registration", loginScreen::isFinishing);
        assertEquals(name, new UserData(desktop).getKey("uname"));
        // Registering stores the name as given, but the stored password is not the plain text.
        assertNotEquals("secret", new UserData(desktop).getKey("password"));

        view.findViewById(R.id.share).performClick();
        // Now signed in, the same button starts SendCommentActivity for a result, with request
        // code 1.
        ShadowActivity.IntentForResult forResult = shadowOf(desktop).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        Intent send = forResult.intent;
        SendCommentActivity sendScreen = Robolectric.buildActivity(SendCommentActivity.class, send).setup().get();
        ((EditText) sendScreen.findViewById(R.id.send_content)).setText("Nice one from " + name);
        sendScreen.findViewById(R.id.send_ok).performClick();
        Waits.until("posted", sendScreen::isFinishing);
        assertEquals(2, shadowOf(sendScreen).getResultCode());

        // Handing result code 2 back to the desktop reloads the comments, with the new one on top
        // under the registered name.
        shadowOf(desktop).receiveResult(send, 2, null);
        Waits.until("reloaded", () -> comments().getAdapter().getCount() > 1
                && comment(0).getCvalue().equals("Nice one from " + name));
        assertEquals(name, comment(0).getUname());
    }
}
