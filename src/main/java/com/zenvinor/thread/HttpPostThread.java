/*
 * Sends value and img as two url-encoded form fields on a worker thread and hands the response to
 * the Handler in the same way as HttpGetThread, reusing its read for the body.
 */
package com.zenvinor.thread;

import android.os.Handler;
import android.os.Message;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POST请求:表单字段json(和图片的Base64,img);成功时发送what=200(obj为返回的字符串),服务器出错时404,网络异常时100
 */
public class HttpPostThread implements Runnable {

	private Handler hand;
	private String url;
	private String value;
	private String img;

	public HttpPostThread(Handler hand, String endParamerse, String value) {
		// With no image the img field is still sent, empty, so the body ends in "&img=".
		this(hand, endParamerse, value, "");
	}

	public HttpPostThread(Handler hand, String endParamerse, String value, String img) {
		this.hand = hand;
		this.url = endParamerse;
		this.value = value;
		this.img = img;
	}

	@Override
	public void run() {
		Message msg = hand.obtainMessage();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// URLEncoder throws on null, so a null value or img ends in the catch and is reported
			// as what 100.
			String body = "json=" + URLEncoder.encode(value, "UTF-8") + "&img=" + URLEncoder.encode(img, "UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// The response code is read only after the body has been written and the output stream
			// closed.
			if (conn.getResponseCode() == 200) {
				msg.what = 200;
				msg.obj = HttpGetThread.read(conn.getInputStream());
			} else {
				msg.what = 404;
			}
			conn.disconnect();
		} catch (Exception e) {
			msg.what = 100;
		}
		hand.sendMessage(msg);
	}
}
