package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain stand-in for the Umeng feedback SDK's FeedbackAgent, written for this project from its
 * callers: there is no feedback service here, so it only says so.
 */
public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Toast.makeText(context, "Feedback service is not available", Toast.LENGTH_SHORT).show();
    }
}
