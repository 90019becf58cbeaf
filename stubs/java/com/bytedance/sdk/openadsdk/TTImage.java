package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle (穿山甲) ad SDK class of this name, written for this project from
 * its callers: no ad is ever served, every load ends in its error callback.
 */
public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
