/*
 * Each start records its bean as current and runs the download on a new thread, which streams the
 * HTTP body into a file named by the bean's title in the app's external downloads directory. The
 * thread writes done, speed, path and state into that same bean and hands it to the listener at
 * each progress step and once at the end. cancel only sets the bean's flag, which the copy loop
 * checks before each read.
 */
package com.welrerio.ge.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.welrerio.ge.bean.DownBean;
import com.welrerio.ge.util.MMYLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载服务:一次下载一个文件到应用的下载目录,边下边报告进度和速度,可以取消
 */
public class DownService extends Service {

	/** 下载的状态或进度有变化(在下载线程中调用) */
	public interface OnDownListener {
		void onDownUpdate(DownBean bean);
	}

	public class DownBinder extends Binder {
		public DownService getService() {
			return DownService.this;
		}
	}

	/** 每下载这么多字节报告一次进度 */
	private static final int REPORT_BYTES = 32 * 1024;
	private final IBinder binder = new DownBinder();
	private volatile OnDownListener listener;
	/**
	 * Written by start under the lock and read by cancel without it, so volatile makes each thread
	 * see the other's latest bean.
	 */
	private volatile DownBean current;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setOnDownListener(OnDownListener listener) {
		this.listener = listener;
	}

	/** 开始下载;上一个还在下载时返回false */
	public synchronized boolean start(final DownBean bean) {
		// Only a bean still downloading blocks a new start; a finished, failed or cancelled one is
		// replaced.
		if (current != null && current.state == DownBean.STATE_DOWNLOADING) {
			return false;
		}
		current = bean;
		new Thread() {
			@Override
			public void run() {
				download(bean);
			}
		}.start();
		return true;
	}

	public void cancel() {
		DownBean bean = current;
		if (bean != null) {
			bean.cancelled = true;
		}
	}

	private void download(DownBean bean) {
		long start = System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(bean.url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + bean.url);
			}
			bean.total = conn.getContentLength();
			File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			dir.mkdirs();
			bean.path = new File(dir, bean.title).getPath();
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(bean.path)) {
				byte[] buf = new byte[8192];
				long reported = 0;
				for (int n; !bean.cancelled && (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
					bean.done += n;
					if (bean.done - reported >= REPORT_BYTES) {
						reported = bean.done;
						// Average bytes per second since the start; the max guards against
						// dividing by zero, e.g. 65536 bytes after 500 ms gives 131072.
						bean.speed = bean.done * 1000 / Math.max(1, System.currentTimeMillis() - start);
						report(bean);
					}
				}
			} finally {
				conn.disconnect();
			}
			// Reached after the streams close: a loop ended by the flag marks the bean cancelled,
			// one that hit end of stream marks it finished.
			bean.state = bean.cancelled ? DownBean.STATE_CANCELLED : DownBean.STATE_FINISHED;
		} catch (IOException e) {
			MMYLog.e("DownService", e);
			bean.state = DownBean.STATE_FAILED;
		}
		// Runs after success, cancel and IOException alike, so the listener's last call for a bean
		// carries its final state and speed.
		bean.speed = bean.done * 1000 / Math.max(1, System.currentTimeMillis() - start);
		report(bean);
	}

	private void report(DownBean bean) {
		OnDownListener l = listener;
		if (l != null) {
			l.onDownUpdate(bean);
		}
	}
}
