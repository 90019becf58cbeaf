/*
 * Plays the desktop word game under Robolectric. Each test reaches the desktop through the splash
 * screen, then reads the game as the KeywordsView's click listener; the game view shows a meaning,
 * and five floating words offer the choices. The tests cover scoring and combos, the swipe to a
 * new set, pronunciation and saving, the settings that swap words and meanings or pick the
 * American voice, and how a combo is submitted, ranked and linked to a profile.
 */
package com.dorletec.myenglish.util;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.myenglish.DesktopActivity;
import com.dorletec.myenglish.LoginActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.RankDialog;
import com.dorletec.myenglish.SplanshActivity;
import com.dorletec.myenglish.SubmitDialog;
import com.dorletec.myenglish.UserInfoActivity;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.lib.KeywordsView;
import com.dorletec.myenglish.model.MyWord;
import com.zenvinor.info.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordStudyTest {

    private DesktopActivity desktop;
    private KeywordsView words;
    private WordStudy game;

    @Before
    public void online() {
        // Every test runs with Waits.wifi() and an 800 ms fake duration for any media source, so
        // pronunciations can be prepared and played.
        Waits.wifi();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
    }

    /** The older start: the splash installs the dictionary, loads the sounds and opens the desktop. */
    private void startFromSplash() {
        SplanshActivity splash = Robolectric.buildActivity(SplanshActivity.class).setup().get();
        // Peeking waits without taking the intent; the intent is taken on the next line to build
        // the desktop that the splash asked for.
        Waits.until("desktop", () -> shadowOf(splash).peekNextStartedActivity() != null);
        desktop = Robolectric.buildActivity(DesktopActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        Waits.layout(desktop.getWindow().getDecorView());
        words = desktop.findViewById(R.id.wordview);
        game = ReflectionHelpers.getField(words, "itemClickListener");
        // A set is ready once the KeywordsView holds its five word views.
        Waits.until("words", () -> words.getChildCount() == 5);
    }

    private String text(int id) {
        return ((TextView) game.getView().findViewById(id)).getText().toString();
    }

    /** The floating word whose text is the answer's (or, answerIsWord false, another one). */
    private TextView floating(boolean answerIsWord) {
        MyWord answer = game.mWordModelList.get(game.currentIndex);
        // With ench at 2 the floating words are meanings: the first 13 characters of the
        // description, trimmed. For example, "to run quickly on foot" gives "to run quickl".
        // Otherwise the floating word is matched against the answer's word.
        String key = new UserData(desktop).getInt("ench") == 2
                ? answer.getDesc().substring(0, Math.min(13, answer.getDesc().length())).trim() : answer.getWord();
        for (int i = 0; i < words.getChildCount(); i++) {
            TextView tv = (TextView) words.getChildAt(i);
            // With answerIsWord false this returns the first word that does not match, that is, a
            // wrong choice; if nothing fits, it throws.
            if (tv.getText().toString().trim().equals(key) == answerIsWord) {
                return tv;
            }
        }
        throw new AssertionError("no such word");
    }

    /** Picks the right word the given number of times, each time waiting for the new set. */
    private void answerRight(int times) {
        for (int i = 0; i < times; i++) {
            floating(true).performClick();
            Waits.until("new set", () -> words.getChildCount() == 5);
        }
    }

    private void register(String name) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText("pw");
        login.findViewById(R.id.login_register).performClick();
        Waits.until("registration", login::isFinishing);
    }

    /**
     * Clearing the toasts first stops an earlier Submit Success from satisfying the wait.
     */
    private void submit(SubmitDialog dialog) {
        ShadowToast.reset();
        dialog.findViewById(R.id.submit).performClick();
        Waits.until("submitted", () -> ShadowToast.showedToast("Submit Success"));
    }

    @Test
    public void gameShowsAMeaningScoresSwipesSpeaksAndSavesTheWord() {
        startFromSplash();
        MyWord answer = game.mWordModelList.get(game.currentIndex);
        assertEquals(answer.getDesc(), text(R.id.mean));

        // A right pick shows Correct!, raises the combo to 1 and plays the shuffle sound from the
        // shared pool before the next set arrives.
        floating(true).performClick();
        assertTrue(ShadowToast.showedToast("Correct!"));
        assertEquals("Combo 1", text(R.id.combo));
        assertTrue(shadowOf(PlaySoundPool.soundPool).wasResourcePlayed(R.raw.shuffle));
        Waits.until("new set", () -> words.getChildCount() == 5);

        String meaning = text(R.id.mean);
        Waits.layout(desktop.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        // A drag from x 10 to x 400 within 20 ms near the top of the view replaces the set without
        // an answer: the meaning changes and five words are back.
        words.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2, 0));
        words.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 2, 0));
        words.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 400, 2, 0));
        Waits.idle(100);
        assertNotEquals(meaning, text(R.id.mean));
        assertEquals(5, words.getChildCount());

        game.getView().findViewById(R.id.speak).performClick();
        Waits.until("pronunciation", () -> game.mPlayer.isPlaying());
        assertTrue(game.pronpath, game.pronpath.contains("accent=en&text="));

        answer = game.mWordModelList.get(game.currentIndex);
        game.getView().findViewById(R.id.plus).performClick();
        // Plus saves the current answer under its index, and a second tap is refused with Saved
        // already.
        assertTrue(ShadowToast.showedToast("Save Success"));
        assertTrue(DatabaseOper.getInstance(desktop).isExistMyWord(answer.getIndex() + ""));
        game.getView().findViewById(R.id.plus).performClick();
        assertTrue(ShadowToast.showedToast("Saved already"));
    }

    @Test
    public void rightRaisesTheComboAndBestWrongResetsItAndAsksForALogin() {
        startFromSplash();
        // A fresh game already shows a best combo of 1.
        assertEquals("|Max 1", text(R.id.Maxcombo));
        answerRight(3);
        assertEquals("Combo 3", text(R.id.combo));
        assertEquals("|Max 3", text(R.id.Maxcombo));
        // totalcount keeps the best streak, not the number of answers: it is 3 after three right
        // picks and still 3 after a miss and two more.
        assertEquals(3, new UserData(desktop).getInt("totalcount"));

        String answer = game.mWordModelList.get(game.currentIndex).getWord();
        // A wrong pick resets the combo to 0, shows the right word as the tip, keeps the best and
        // plays the nomoney sound. With no user signed in, it also toasts a login request and
        // starts LoginActivity.
        floating(false).performClick();
        assertEquals("Combo 0", text(R.id.combo));
        assertEquals(answer, text(R.id.tips));
        assertEquals("|Max 3", text(R.id.Maxcombo));
        assertTrue(shadowOf(PlaySoundPool.soundPool).wasResourcePlayed(R.raw.nomoney));
        assertTrue(ShadowToast.showedToast("登录后提交成绩!"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(desktop).getNextStartedActivity().getComponent().getClassName());

        // a shorter streak keeps the best
        answerRight(2);
        assertEquals("Combo 2", text(R.id.combo));
        assertEquals("|Max 3", text(R.id.Maxcombo));
        assertEquals(3, new UserData(desktop).getInt("totalcount"));
    }

    @Test
    public void settingsChooseMeaningsAsWordsAndTheAmericanVoice() {
        UserData settings = new UserData(RuntimeEnvironment.getApplication());
        // ench 2 shows the word and floats the meanings, and pron 3 selects the American voice;
        // both are saved before the splash runs so that the first set uses them.
        settings.saveInt("ench", 2);
        settings.saveInt("pron", 3);
        startFromSplash();
        MyWord answer = game.mWordModelList.get(game.currentIndex);
        assertEquals(answer.getWord(), text(R.id.mean));
        assertEquals("Tips:" + answer.getSound(), text(R.id.hint));
        assertTrue(floating(true).getText().length() <= 13);
        game.getView().findViewById(R.id.speak).performClick();
        Waits.until("pronunciation", () -> game.mPlayer.isPlaying());
        assertTrue(game.pronpath, game.pronpath.contains("accent=am&text="));
        floating(true).performClick();
        assertEquals("Combo 1", text(R.id.combo));
        // With no media info, preparing the next pronunciation fails. EMULATE makes the shadow
        // player report invalid calls as errors, as a device would, so the game shows Server is
        // busy and closes its loading dialog.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        game.getView().findViewById(R.id.speak).performClick();
        shadowOf(game.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        Waits.until("no audio", () -> ShadowToast.showedToast("Server is busy"));
        assertFalse(game.loadActivity.isShowing());
    }

    @Test
    public void aGoodComboIsSubmittedAndRankedAndANameOpensTheProfile() {
        startFromSplash();
        String rival = "r" + System.nanoTime();
        // The rival registers, shows a dialog built without a combo, and submits only the dialog
        // built with a combo of 5.
        register(rival);
        new SubmitDialog(desktop, R.style.MyDialogStyle).show();
        SubmitDialog five = new SubmitDialog(desktop, R.style.MyDialogStyle, 5);
        five.show();
        submit(five);

        String me = "m" + System.nanoTime();
        register(me);
        // Registering signs the new user in, so the miss after two right picks opens a
        // SubmitDialog showing Combo 2 instead of the login request.
        answerRight(2);
        floating(false).performClick();
        SubmitDialog mine = (SubmitDialog) ShadowDialog.getLatestDialog();
        assertEquals("Combo 2", ((TextView) mine.findViewById(R.id.combo)).getText().toString());
        submit(mine);

        // Submitting does not open the ranking by itself.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RankDialog));

        RankDialog rank = new RankDialog(desktop, R.style.MyDialogStyle);
        rank.show();
        ListView list = rank.findViewById(R.id.ranklistview);
        Waits.until("ranking", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        int rivalRow = -1, myRow = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String name = ((UserInfo) list.getAdapter().getItem(i)).getUname();
            rivalRow = name.equals(rival) ? i : rivalRow;
            myRow = name.equals(me) ? i : myRow;
        }
        // The rival's 5 must rank above this user's 2.
        assertTrue(rivalRow >= 0 && rivalRow < myRow);
        assertEquals("2", ((UserInfo) list.getAdapter().getItem(myRow)).getCombo());

        shadowOf(desktop).clearNextStartedActivities();
        // Tapping one's own row opens nothing, while the rival's row opens UserInfoActivity, whose
        // detail shows the rival's best combo of 5.
        list.performItemClick(null, myRow, myRow);
        assertNull(shadowOf(desktop).peekNextStartedActivity());
        list.performItemClick(null, rivalRow, rivalRow);
        Intent profile = shadowOf(desktop).getNextStartedActivity();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        TextView name = info.findViewById(R.id.user_name);
        Waits.until("profile", () -> name.getText().length() > 0);
        assertEquals(rival, name.getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.user_detail)).getText().toString().contains("最高连击:5"));
    }
}
