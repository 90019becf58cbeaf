package com.appkefu.lib.interfaces;

import android.content.Context;

/**
 * Plain stand-in for the AppKeFu customer-service IM SDK's KFIMInterfaces, written for this
 * project from its callers: there is no IM service here, so the head image is not sent anywhere.
 */
public class KFIMInterfaces {

    public static void setHeadImage(Context context, String path) {
    }
}
