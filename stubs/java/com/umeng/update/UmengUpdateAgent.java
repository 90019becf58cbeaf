package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the Umeng update SDK's UmengUpdateAgent, written for this project from its
 * callers: there is no update service here, so every check answers "no update" (status 1)
 * to the listener, on the main thread, after the caller has set it.
 */
public class UmengUpdateAgent {

    /** onUpdateReturned status: no newer version. */
    static final int NO_UPDATE = 1;
    private static UmengUpdateListener listener;

    /**
     * Ignores the context and contacts no server; the listener is read only when the posted task
     * runs.
     */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(NO_UPDATE, null);
                }
            }
        });
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Never reached: the stand-in reports no update. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
