/*
 * Downloads one URL into a local file by splitting it into equal byte ranges. Each range is
 * fetched on its own thread with an HTTP Range request and written at its own offset. The
 * constructor probes the size once. download then preallocates the file, starts the threads and
 * polls them while reporting progress. The threads share two values: the volatile exit flag that
 * stopDownloading sets, and the downloadSize counter that only append changes.
 */
package com.android.network;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程下载一个文件:按线程数把文件分段,每段用一个Range请求写到文件中的对应位置
 */
public class FileDownloader {

	private final String downloadUrl;
	private final File saveFile;
	private final int threadNum;
	private int fileSize = 0;
	private volatile int downloadSize = 0;
	private volatile boolean exit = false;

	/** 连接一次取得文件大小;取不到时大小为0,download会失败 */
	public FileDownloader(Context context, String downloadUrl, String name, String vid,
			File fileSaveDir, int threadNum) {
		this.downloadUrl = downloadUrl;
		// Only the last path element of name is kept, so "a/b.mp4" is saved as b.mp4 directly in
		// fileSaveDir.
		this.saveFile = new File(fileSaveDir, new File(name).getName());
		this.threadNum = threadNum;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(10000);
			if (conn.getResponseCode() == 200) {
				// getContentLength gives -1 when the length is unknown, and download rejects that
				// just as it rejects the 0 left by a non-200 answer or an IOException.
				fileSize = conn.getContentLength();
			}
			conn.disconnect();
		} catch (IOException e) {
			fileSize = 0;
		}
	}

	public int getFileSize() {
		return fileSize;
	}

	public void stopDownloading() {
		exit = true;
	}

	/**
	 * Synchronized because several threads add at once, and += on a volatile field is not atomic.
	 */
	private synchronized void append(int size) {
		downloadSize += size;
	}

	/**
	 * 下载到结束,其间约每0.3秒报告一次进度,全部完成时再报告一次(等于文件大小);
	 * 某段失败时抛出它的异常,中途停止时不再报告
	 */
	public int download(DownloadProgressListener listener) throws Exception {
		if (fileSize <= 0) {
			throw new IOException("unknown file size: " + downloadUrl);
		}
		saveFile.getParentFile().mkdirs();
		RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
		file.setLength(fileSize);
		file.close();
		// Ceiling division: fileSize 10 over 3 threads gives block 4 and ranges 0-3, 4-7 and 8-9.
		int block = (fileSize + threadNum - 1) / threadNum;
		DownloadThread[] threads = new DownloadThread[threadNum];
		for (int i = 0; i < threadNum; i++) {
			threads[i] = new DownloadThread(i * block, Math.min(fileSize, (i + 1) * block) - 1);
			threads[i].start();
		}
		for (DownloadThread thread : threads) {
			while (thread.isAlive()) {
				// Full counts are skipped here so that the completed size is reported only once.
				if (downloadSize < fileSize) {
					listener.onDownloadSize(downloadSize);
				}
				thread.join(300);
			}
		}
		for (DownloadThread thread : threads) {
			if (thread.error != null) {
				throw thread.error;
			}
		}
		if (!exit) {
			listener.onDownloadSize(downloadSize);
		}
		return downloadSize;
	}

	private class DownloadThread extends Thread {
		private final int start;
		private final int end;
		Exception error;

		DownloadThread(int start, int end) {
			this.start = start;
			this.end = end;
		}

		@Override
		public void run() {
			// With more threads than bytes the trailing ranges are empty: size 2 over 3 threads
			// gives a third range of 2 to 1, which is skipped.
			if (start > end) {
				return;
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
				conn.setConnectTimeout(10000);
				conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
				// A plain 200 would carry the whole file from byte 0, which must not be written at
				// this range's offset.
				if (conn.getResponseCode() != 206) {
					throw new IOException("range not served: " + conn.getResponseCode());
				}
				InputStream in = conn.getInputStream();
				RandomAccessFile out = new RandomAccessFile(saveFile, "rw");
				out.seek(start);
				byte[] buffer = new byte[8192];
				int len;
				while (!exit && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					append(len);
				}
				out.close();
				in.close();
				conn.disconnect();
			} catch (Exception e) {
				error = e;
			}
		}
	}
}
