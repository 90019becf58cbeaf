/*
 * Exercises the game tab against a live backend. Each test can register a fresh user over HTTP and
 * store its id in prefs, then builds MainActivity, selects the tab by its label and drives
 * Game1Fragment's quiz or Game2Fragment's ranking. Right and wrong options are chosen by looking
 * up the quiz word in the bundled SQLite dictionary, so no answer is hard-coded. Results are
 * checked on the widgets and, for rice, on the server's rank list. openGamePage sets the field
 * game, which page() needs, so it must run first.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.ui.activitys.MainActivity;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.widget.DropdownButton;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    /**
     * Base of every backend request; endpoint names are appended to it.
     */
    private static final String API = "http://203.0.113.10:81/youku/myenglish/";
    /**
     * Passed as request headers with both POSTs, since their bodies are form-encoded key=value
     * pairs.
     */
    private static final Map<String, Object> FORM = Map.of("Content-Type", "application/x-www-form-urlencoded");

    private final Context app = RuntimeEnvironment.getApplication();
    private GameFragment game;

    /** Registers a new device as WelcomeActivity does, keeps its id in prefs and gives it rice. */
    private String register(int rice) throws Exception {
        // System.nanoTime makes the nickname, which is also sent as the imei, unique on each call.
        // Every test gets a new server user, and repeated runs do not collide.
        String nickname = "player" + System.nanoTime();
        String json = HttpUtils.postPatch(API + "adduser.php", "imei=" + nickname + "&nickname=" + nickname, FORM);
        // The id is read from data[0].id of the JSON reply; a reply without that path throws
        // JSONException and fails the test.
        String id = new JSONObject(json).getJSONArray("data").getJSONObject(0).getString("id");
        // The game reads the current user from the "id" preference, so this has to happen before
        // openGamePage builds the activity.
        PreUtils.putString(app, "id", id);
        // A rice value of 0 or less skips the second request and leaves the user's server-side
        // total untouched.
        if (rice > 0) {
            HttpUtils.postPatch(API + "addfreeuser.php", "id=" + id + "&action=updatetotalrice&rice=" + rice, FORM);
        }
        return nickname;
    }

    private void openGamePage() {
        // Switches the network on before the activity is built, so the pages load with a
        // connection.
        Waits.wifi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.tab_rg_menu);
        // The tab is found by its label, not its index. If no button matches, game stays null and
        // page() throws NullPointerException.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((RadioButton) tabs.getChildAt(i)).getText().toString().equals("游戏")) {
                tabs.check(tabs.getChildAt(i).getId());
            }
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) {
                game = (GameFragment) f;
            }
        }
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : game.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private Game1Fragment startQuiz() {
        openGamePage();
        Game1Fragment quiz = page(Game1Fragment.class);
        quiz.begin.performClick();
        // The four options appear only after the question reply arrives, so a caller gets a quiz
        // that is ready to answer.
        Waits.until("first question", () -> quiz.radioGroup.getChildCount() == 4);
        return quiz;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Every meaning the dictionary gives the word. */
    private static Set<String> glosses(String word) {
        Set<String> glosses = new HashSet<>();
        // Opens the dictionary read-only, straight from the source tree, by a path relative to the
        // working directory. Try-with-resources closes the cursor and then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File("src/main/res/raw/english").getAbsolutePath(),
                null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select desc from words where word = ?", new String[]{word})) {
            // Assumes the word is in the table; with no row, getString(0) throws.
            c.moveToFirst();
            // Each desc line holds a word class, then meanings. The text after the first ". " is
            // split on "; ", so "n. apple; fruit" yields apple and fruit. With no ". " in a line,
            // indexOf gives -1 and substring(1) keeps all but the first character.
            for (String line : c.getString(0).split("\n")) {
                for (String g : line.substring(line.indexOf(". ") + 2).split("; ")) {
                    glosses.add(g.trim());
                }
            }
        }
        return glosses;
    }

    /** The option of "<word> means:" that is (or is not) one of the word's meanings. */
    private static RadioButton option(Game1Fragment quiz, boolean right) {
        // The word is the title with its " means:" suffix removed.
        Set<String> meanings = glosses(text(quiz.tv_title).replace(" means:", ""));
        for (int i = 0; i < quiz.radioGroup.getChildCount(); i++) {
            RadioButton option = (RadioButton) quiz.radioGroup.getChildAt(i);
            // Returns the first option whose membership matches right; with right false, that is
            // the first option that is not one of the listed meanings.
            if (meanings.contains(text(option)) == right) {
                return option;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " option");
    }

    private static void answer(Game1Fragment quiz, boolean right, String tip) {
        option(quiz, right).performClick();
        // Only a tip starting with the expected prefix ends the wait, so an answer judged the
        // other way never satisfies it.
        Waits.until("answer checked", () -> text(quiz.tv_tip).startsWith(tip));
    }

    /**
     * Opens the dropdown, then clicks the zero-based item in the list popup Robolectric recorded
     * last.
     */
    private static void choose(DropdownButton button, int position) {
        button.performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
    }

    @Test
    public void quizStartsAndARightAnswerAddsRiceAndStreakForTheUser() throws Exception {
        String me = register(0);
        Game1Fragment quiz = startQuiz();
        // A new user after starting sees the first category, level 1, grade 1 and zero rice.
        assertEquals("单词 ▼", text(quiz.dbcatagory));
        assertEquals("难度1 ▼", text(quiz.dblevel));
        assertEquals("等级: 1", text(quiz.tv_level));
        assertEquals("大米: 0", text(quiz.tv_rice));
        assertTrue(text(quiz.tv_title).endsWith(" means:"));

        answer(quiz, true, "Correct!");
        // One right answer gives 10 rice and a streak of 1, and the next question again has four
        // options.
        assertEquals("大米: 10", text(quiz.tv_rice));
        assertEquals("连对: 1", text(quiz.tv_steak));
        assertEquals(4, quiz.radioGroup.getChildCount());
        // The server total updates asynchronously, so the rank list of up to 100 users is polled
        // until this nickname shows a totalrice of 10. Checked exceptions are rethrown as
        // AssertionError because the lambda cannot throw them.
        Waits.until("rice added to the user", () -> {
            try {
                return HttpUtils.getText(API + "getranklist.php?page=1&size=100&type=1")
                        .contains("\"nickname\":\"" + me + "\",\"totalrice\":\"10\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void wrongAnswerShowsTheRightMeaningAndResetsTheStreak() {
        Game1Fragment quiz = startQuiz();
        answer(quiz, true, "Correct!");
        Set<String> meanings = glosses(text(quiz.tv_title).replace(" means:", ""));
        // After the loop, right holds the last option that is a real meaning, or null if none is.
        String right = null;
        for (int i = 0; i < 4; i++) {
            String option = text((RadioButton) quiz.radioGroup.getChildAt(i));
            right = meanings.contains(option) ? option : right;
        }
        answer(quiz, false, "What a pity!");
        // A wrong answer shows the right meaning and resets the streak to 0, while rice stays at
        // 10.
        assertEquals("正确答案:" + right, text(quiz.tv_answer));
        assertEquals("连对: 0", text(quiz.tv_steak));
        assertEquals("大米: 10", text(quiz.tv_rice));

        // 开始 again reloads the current question of the same game
        String question = text(quiz.tv_title);
        quiz.begin.performClick();
        // A cleared tip marks the reload as done, and the title must still be the same question.
        Waits.until("question reloaded", () -> quiz.tv_tip.length() == 0);
        assertEquals(question, text(quiz.tv_title));
        assertEquals("大米: 10", text(quiz.tv_rice));
        // Compared by reference below, so any newly assigned reply string counts, even one with
        // equal text.
        String reply = quiz.json;
        quiz.begin.performClick();
        // The fragment is detached right after a second start; the wait checks that the reply is
        // still stored in json after the fragment has left.
        game.getChildFragmentManager().beginTransaction().detach(quiz).commitNow();
        Waits.until("the reply after leaving", () -> quiz.json != reply);
    }

    @Test
    public void categoryAndLevelGiveQuestionsOfThatKind() {
        openGamePage();
        Game1Fragment quiz = page(Game1Fragment.class);
        choose(quiz.dbcatagory, 3);
        // Choosing a category before the game starts is refused with a toast and no question is
        // loaded.
        assertTrue(ShadowToast.showedToast("请先开始游戏"));
        quiz.begin.performClick();
        Waits.until("first question", () -> quiz.radioGroup.getChildCount() == 4);

        choose(quiz.dbcatagory, 3);
        // Category index 3 reverses the question: a meaning is shown with four words to choose
        // from.
        Waits.until("a meaning with four words", () -> text(quiz.tv_title).startsWith("Which word means: "));
        assertEquals("世界首都 ▼", text(quiz.dbcatagory));
        // Level index 2 is grade 3, and every option must then be a lower-case word of 7 or 8
        // letters.
        choose(quiz.dblevel, 2);
        Waits.until("level 3", () -> text(quiz.tv_level).equals("等级: 3"));
        for (int i = 0; i < 4; i++) {
            assertTrue(text((RadioButton) quiz.radioGroup.getChildAt(i)).matches("[a-z]{7,8}"));
        }

        // Category index 2 gives a picture question in llimage and puts the grade back to 1.
        choose(quiz.dbcatagory, 2);
        Waits.until("a picture question", () -> quiz.offerImage.getDrawable() != null);
        assertEquals(View.VISIBLE, quiz.llimage.getVisibility());
        assertEquals("The word in the picture means:", text(quiz.tv_title));
        assertEquals("等级: 1", text(quiz.tv_level));
    }

    @Test
    public void rankingListsUsersByRiceWithMyRank() throws Exception {
        // The rival gets 30 rice and this user 20, so the rival must be ranked above.
        String rival = register(30);
        String me = register(20);
        openGamePage();
        // The ranking is the second page of the game's ViewPager.
        game.mViewpager.setCurrentItem(1);
        Game2Fragment ranks = page(Game2Fragment.class);
        // Waits for both the list and the personal rank; the rank text keeps its placeholder
        // ending until the rank is known.
        Waits.until("ranking and my rank", () -> ranks.adapter.getCount() > 0 && !text(ranks.tv_rank).endsWith("暂无"));

        int mine = -1;
        int theirs = -1;
        for (int i = 0; i < ranks.adapter.getCount(); i++) {
            // Keeps the last index with each nickname, and the loop also checks that scores,
            // parsed as long, never rise down the list.
            mine = ranks.adapter.getItem(i).msg.equals(me) ? i : mine;
            theirs = ranks.adapter.getItem(i).msg.equals(rival) ? i : theirs;
            if (i > 0) {
                assertTrue(Long.parseLong(ranks.adapter.getItem(i).score) <= Long.parseLong(ranks.adapter.getItem(i - 1).score));
            }
        }
        assertTrue(theirs >= 0 && theirs < mine);
        assertEquals("20", ranks.adapter.getItem(mine).score);
        // Ranks are one-based, so index 0 is shown as 1.
        assertEquals("我的当前排名:" + (mine + 1), text(ranks.tv_rank));

        Waits.layout(ranks.recyclerView);
        View first = Waits.find(ranks.recyclerView, RecyclerView.class).getChildAt(0);
        // Each row's avatar button shows its rank number.
        assertEquals("1", text((Button) first.findViewById(R.id.avatar)));
        assertEquals(ranks.adapter.getItem(0).msg, text(first.findViewById(R.id.tv_nick)));
        assertTrue(text(first.findViewById(R.id.tv_time)).startsWith("最近登陆:"));
    }
}
