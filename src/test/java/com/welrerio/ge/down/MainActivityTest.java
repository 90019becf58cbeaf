/*
 * Drives MainActivity under Robolectric through two downloads from the same address: the first
 * runs to the end and must leave a file of 256 * 1024 bytes with the bar at 100, and the second is
 * cancelled once some bytes are in and must leave a shorter file. DownService is created here and
 * its binder is registered with the shadow application, so the activity talks to this instance.
 */
package com.welrerio.ge.down;

import android.app.Application;
import android.content.ComponentName;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.welrerio.ge.service.DownService;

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
public class MainActivityTest {

    private static String message(MainActivity down) {
        return down.tv_down_mess.getText().toString();
    }

    @Test
    public void downloadsWithProgressAndCancels() {
        Application app = RuntimeEnvironment.getApplication();
        DownService service = Robolectric.buildService(DownService.class).create().get();
        // Registered before the activity is set up, so any bind the activity makes during setup is
        // already answered with this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownService.class), service.onBind(null));
        MainActivity down = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.idle(0);

        down.edit.setText("http://203.0.113.10:8080/app/download/lesson1.mp3");
        down.findViewById(R.id.button).performClick();
        Waits.until("progress", () -> down.pb_downloadbar.getProgress() > 0);
        assertTrue(message(down).startsWith("正在下载 lesson1.mp3"));
        assertTrue(down.tv_downSpeed.getText().toString().endsWith("K/s"));
        Waits.until("finished", () -> message(down).startsWith("下载完成"));
        assertEquals(100, down.pb_downloadbar.getProgress());
        assertEquals(256 * 1024, new File(down.downBean.path).length());

        down.title.setText("lesson2.mp3");
        down.findViewById(R.id.button).performClick();
        // Requiring done > 0 means the cancel below lands on a transfer already under way.
        Waits.until("second download", () -> message(down).startsWith("正在下载 lesson2.mp3") && down.downBean.done > 0);
        down.findViewById(R.id.cancel).performClick();
        Waits.until("cancelled", () -> message(down).startsWith("已取消"));
        assertTrue(new File(down.downBean.path).length() < 256 * 1024);
    }
}
