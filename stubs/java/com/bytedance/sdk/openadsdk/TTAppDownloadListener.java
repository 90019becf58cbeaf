package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle (穿山甲) ad SDK class of this name, written for this project from
 * its callers: no ad is ever served, every load ends in its error callback.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
