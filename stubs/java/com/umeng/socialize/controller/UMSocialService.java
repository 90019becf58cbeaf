package com.umeng.socialize.controller;

import android.app.Activity;
import android.widget.Toast;

/**
 * Plain stand-in for the Umeng social SDK's UMSocialService, written for this project from its
 * callers: there is no Umeng comment service here, so opening the comments only says so.
 */
public class UMSocialService {

    private final String descriptor;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void openComment(Activity activity, boolean anonymous) {
        Toast.makeText(activity, "Comments on \"" + descriptor + "\" are not available", Toast.LENGTH_SHORT).show();
    }
}
