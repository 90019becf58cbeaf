package com.zenvinor.thread;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET请求:成功时handler收到200和返回的文本,服务器出错收到404,网络出错收到100
 */
public class HttpGetThread implements Runnable {

	private final Handler hand;
	private final String url;

	public HttpGetThread(Handler hand, String url) {
		this.hand = hand;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			send(hand, (HttpURLConnection) new URL(url).openConnection());
		} catch (IOException e) {
			hand.sendEmptyMessage(100);
		}
	}

	/** 读取回应并交给handler */
	static void send(Handler hand, HttpURLConnection conn) throws IOException {
		if (conn.getResponseCode() != 200) {
			hand.sendEmptyMessage(404);
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream()) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
		}
		hand.sendMessage(Message.obtain(hand, 200, out.toString("UTF-8")));
	}
}
