package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the Pangle (穿山甲) ad SDK class of this name, written for this project from
 * its callers: no ad is ever served, every load ends in its error callback.
 */
public final class TTAdSdk {

    /** Error code and message of every load: there is no ad here. */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad";

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            // Every load here only posts onError to the main thread, whereas the Pangle SDK
            // requests an ad.
            return new TTAdNative() {
                private final Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                    handler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
                }

                @Override
                public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
                    handler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
                }
            };
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    private TTAdSdk() {
    }

    public static void init(Context context) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
