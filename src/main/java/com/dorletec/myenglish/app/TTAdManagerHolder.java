/*
 * Guards TTAdSdk initialisation with a static flag, so init runs only once and get refuses use
 * before it.
 */
package com.dorletec.myenglish.app;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK初始化和TTAdManager的持有
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        // get throws until init has been called at least once.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context);
            sInit = true;
        }
    }
}
