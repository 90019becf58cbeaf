/*
 * Reads the app version and the device model. It also derives a device identifier by trying the
 * build serial first, then ANDROID_ID, then a random UUID.
 */
package com.dorletec.myenglish.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备和应用信息
 */
public class SystemUtils {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure to look up the package gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 设备序列号,取不到时用ANDROID_ID,再取不到时生成一个随机号(调用方会把它存为"imei")
     */
    public static String getSerialNumber(Context context) {
        String serial = Build.SERIAL;
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(serial)) {
            // A dash-free random UUID is 32 hex characters and is different on every call, so it
            // only stays stable if the caller stores it.
            serial = UUID.randomUUID().toString().replace("-", "");
        }
        return serial;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }
}
