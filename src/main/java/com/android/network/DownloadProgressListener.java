/*
 * Callback that receives the running count of bytes downloaded so far.
 */
package com.android.network;

/**
 * 下载进度:size是已下载的字节数
 */
public interface DownloadProgressListener {
	void onDownloadSize(int size);
}
