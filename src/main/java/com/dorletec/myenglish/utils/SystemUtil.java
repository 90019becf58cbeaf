/*
 * Reports whether the device has a connected network, using the ConnectivityManager of the
 * application instance.
 */
package com.dorletec.myenglish.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorletec.myenglish.app.App;

/**
 * 网络状态
 */
public class SystemUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network the info is null, and that counts as disconnected.
        return info != null && info.isConnected();
    }
}
