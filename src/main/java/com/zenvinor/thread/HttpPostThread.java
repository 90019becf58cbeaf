package com.zenvinor.thread;

import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POST请求:表单字段json(和图片的Base64,img),回应同HttpGetThread
 */
public class HttpPostThread implements Runnable {

	private final Handler hand;
	private final String url;
	private final String json;
	private final String img;

	public HttpPostThread(Handler hand, String url, String json) {
		this(hand, url, json, "");
	}

	public HttpPostThread(Handler hand, String url, String json, String img) {
		this.hand = hand;
		this.url = url;
		this.json = json;
		this.img = img;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			String body = "json=" + URLEncoder.encode(json, "UTF-8") + "&img=" + URLEncoder.encode(img, "UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			HttpGetThread.send(hand, conn);
		} catch (IOException e) {
			hand.sendEmptyMessage(100);
		}
	}
}
