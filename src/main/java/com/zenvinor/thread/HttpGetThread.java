/*
 * Runs a GET on a worker thread and sends exactly one message to the given Handler, which handles
 * it on its own thread. The static read drains a response body into a UTF-8 string and is shared
 * with HttpPostThread.
 */
package com.zenvinor.thread;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET请求:成功时发送what=200(obj为返回的字符串),服务器出错时404,网络异常时100
 */
public class HttpGetThread implements Runnable {

	private Handler hand;
	private String url;

	public HttpGetThread(Handler hand, String endParamerse) {
		this.hand = hand;
		this.url = endParamerse;
	}

	@Override
	public void run() {
		// Taken before the request, so the catch path can still send it, with what set to 100 and
		// no obj.
		Message msg = hand.obtainMessage();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status but 200, redirects and other success codes included, is sent as 404.
			if (conn.getResponseCode() == 200) {
				msg.what = 200;
				msg.obj = read(conn.getInputStream());
			} else {
				msg.what = 404;
			}
			conn.disconnect();
		} catch (Exception e) {
			msg.what = 100;
		}
		hand.sendMessage(msg);
	}

	/** 以UTF-8读出全部内容 */
	public static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
