/*
 * Picks the activity class from the start.activity property, then builds it through its full
 * lifecycle under Robolectric with native graphics. The main looper is moved forward in simulated
 * time while real time also passes, so work on other threads can post back before anything is
 * read. It then prints the visible texts of the window and of any dialog still showing, and draws
 * both into one 1080×1920 bitmap.
 */
package com.dorletec.myenglish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (./run [ActivityName]), not a test: starts the named activity in Robolectric,
 * lets its main looper run a few seconds, prints the texts on screen and saves a PNG of it
 * under target/. Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Tried in this order; the first package that holds a class with the bare name wins.
     */
    private static final String[] PACKAGES = {"com.dorletec.myenglish.ui.activitys.", "com.dorletec.myenglish.",
            "com.welrerio.ge.down."};

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "WelcomeActivity");
        Class<? extends Activity> cls = null;
        for (String pkg : PACKAGES) {
            try {
                // A name with a dot is loaded as given, so every pass tries the same class;
                // asSubclass throws ClassCastException for a class that is not an activity, and
                // that is not caught.
                cls = Class.forName(name.contains(".") ? name : pkg + name).asSubclass(Activity.class);
                break;
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        if (cls == null) {
            throw new IllegalArgumentException("no activity named " + name);
        }
        Waits.wifi();
        Activity activity = Robolectric.buildActivity(cls, new Intent()).setup().get();
        // Forty rounds of 100 ms move the looper clock ahead by 4 s; the real sleep gives
        // background threads time to post their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("=== " + cls.getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // peek leaves the intent queued, so the next activity is only printed, never launched.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("=== started " + next.getComponent());
        }
        // Layout is redone at a fixed 1080×1920 so the picture's size does not depend on the
        // simulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog gets 864 of the 1080 pixels of width, 80 %, and at most the full height.
            window.measure(View.MeasureSpec.makeMeasureSpec(864, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawARGB(120, 0, 0, 0);
            // The 108 offset splits the leftover 216 evenly, and the vertical offset centres it,
            // e.g. a dialog 600 high is drawn from y 660.
            canvas.translate(108, (1920 - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File png = new File("target/" + cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree; texts print in depth-first child
        // order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
