/*
 * Helpers the Robolectric tests share for waiting on real network work and preparing views. until
 * polls a condition. Each round sleeps real time for worker threads, then advances the paused main
 * looper by the same amount, so posted callbacks and delayed messages run. It fails the test after
 * 15 seconds. find and layout locate and size views, and wifi installs a connected network before
 * activities are built.
 */
package com.dorletec.myenglish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper while background requests to the stand-in server finish.
 */
public class Waits {

    /**
     * The condition is checked before any idle. If it is already true, the method returns after
     * one idle(0) that only drains tasks already due.
     */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only between rounds, so a slow condition check can run
            // somewhat past 15 seconds.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(50);
        }
        idle(0);
    }

    /** Lets real time pass (for worker threads) and runs what the main looper has due. */
    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Advancing the looper clock by millis also fires delayed messages that fall due in that
        // span. With 0, only what is due now runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first view of the given type under root (e.g. the RecyclerView inside an EasyRecyclerView). */
    public static <T extends View> T find(View root, Class<T> type) {
        // The search is pre-order: root itself first, then each child in index order. The first
        // match is returned, or null if there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out a list at phone size so that its rows are bound. */
    public static void layout(View view) {
        // Exact 1080 by 1920 specs make the result independent of any window size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Gives the device a connected WiFi network with its type name, as a phone has. */
    public static void wifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so the name is set on the field by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }
}
