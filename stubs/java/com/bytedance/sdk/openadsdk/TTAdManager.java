package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Plain stand-in for the Pangle (穿山甲) ad SDK class of this name, written for this project from
 * its callers: no ad is ever served, every load ends in its error callback.
 */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
