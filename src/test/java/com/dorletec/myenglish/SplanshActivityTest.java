/*
 * Checks the splash screen: it shows the version and the stored daily sentence, moves on to the
 * desktop and finishes, and puts the word database in place. It also checks that a second start
 * leaves the database file untouched.
 */
package com.dorletec.myenglish;

import android.database.Cursor;
import android.widget.TextView;

import com.dorletec.myenglish.util.DBSource;
import com.dorletec.myenglish.util.PlaySoundPool;
import com.dorletec.myenglish.util.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplanshActivityTest {

    @Before
    public void online() {
        Waits.wifi();
    }

    private SplanshActivity startAndWaitForDesktop() {
        SplanshActivity splash = Robolectric.buildActivity(SplanshActivity.class).setup().get();
        // The desktop starts asynchronously, so the test polls until an intent is queued; peek
        // leaves it for the check below.
        Waits.until("desktop", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(DesktopActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashInstallsTheDictionaryOnceAndOpensTheDesktop() {
        new UserData(RuntimeEnvironment.getApplication()).saveKey("dailysentence", "Practice makes perfect.\n熟能生巧");
        SplanshActivity splash = startAndWaitForDesktop();
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.textView3)).getText().toString());
        assertEquals("Practice makes perfect.\n熟能生巧", ((TextView) splash.findViewById(R.id.textView2)).getText().toString());
        assertEquals(3, PlaySoundPool.soundPoolMap.size());

        File db = splash.getDatabasePath(DBSource.DB_NAME);
        // A size over 1,000,000 bytes shows the full dictionary was copied, not just an empty
        // database.
        assertTrue(db.length() > 1000000);
        DBSource source = new DBSource(splash, R.raw.english);
        source.open();
        Cursor apple = source.GetWordByTouch("apple");
        assertTrue(apple.moveToFirst());
        assertTrue(apple.getString(apple.getColumnIndex("desc")).contains("fruit"));
        Cursor byId = source.GetWord(apple.getInt(apple.getColumnIndex("_id")));
        assertTrue(byId.moveToFirst());
        assertEquals("apple", byId.getString(byId.getColumnIndex("word")));
        // Quote marks in the word are matched as text, so this lookup finds no rows.
        assertEquals(0, source.GetWordByTouch("apple' or '1'='1").getCount());

        // Setting the modified time to a known value lets the second start prove, by leaving it
        // unchanged, that the file was not copied again.
        db.setLastModified(1000000000L);
        startAndWaitForDesktop();
        assertEquals(1000000000L, db.lastModified());
    }
}
