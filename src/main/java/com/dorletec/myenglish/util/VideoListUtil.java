/*
 * Fetches video categories and video lists from the server as JSON arrays and turns them into
 * model lists. Every network or parse failure yields an empty list: get returns an empty string on
 * IOException, and the JSON parser then rejects it. Categories fetched successfully are also
 * stored per tag through UserData. getLocalVideoClassModel reads that stored copy back, with an
 * empty list when nothing has been saved.
 */
package com.dorletec.myenglish.util;

import android.content.Context;

import com.dorletec.myenglish.model.VideoClassModel;
import com.dorletec.myenglish.model.VideoModel;
import com.zenvinor.info.AshamedInfo;
import com.zenvinor.model.Model;
import com.zenvinor.thread.HttpGetThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频分类和视频列表:从服务器取得,分类另存一份在本地;取不到时返回空列表
 */
public class VideoListUtil {

	private static VideoListUtil instance;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized VideoListUtil getInstance() {
		if (instance == null) {
			instance = new VideoListUtil();
		}
		return instance;
	}

	/** 上次取得的分类 */
	public List<VideoClassModel> getLocalVideoClassModel(String tag, Context ctx) {
		return parseClass(new UserData(ctx).getdefaultKey("videoclass_" + tag, "[]"));
	}

	/** 从服务器取分类(在后台线程调用),取到后存到本地 */
	public List<VideoClassModel> getVideoClassModel(String tag, Context ctx) {
		String result = get(Model.HTTPURL + "videoclass.jsp?tag=" + encode(tag));
		List<VideoClassModel> list = parseClass(result);
		// Only a non-empty result is saved, so a failed or empty fetch never overwrites the
		// previously stored categories.
		if (list.size() > 0) {
			new UserData(ctx).saveKey("videoclass_" + tag, result);
		}
		return list;
	}

	/** 一个专辑、剧集或分类(name)中的视频(在后台线程调用) */
	public ArrayList<VideoModel> getVideoList(String name) {
		ArrayList<VideoModel> list = new ArrayList<VideoModel>();
		try {
			JSONArray array = new JSONArray(get(Model.HTTPURL + "videolist.jsp?name=" + encode(name)));
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				AshamedInfo info = new AshamedInfo();
				info.setQid(obj.optString("qid"));
				info.setQshare(obj.optString("qshare"));
				info.setQvalue(obj.optString("qvalue"));
				info.setQimg(obj.optString("qimg"));
				info.setQlike(obj.optString("qlike"));
				info.setQunlike(obj.optString("qunlike"));
				info.setUid(obj.optString("uid"));
				info.setUname(obj.optString("uname"));
				info.setUhead(obj.optString("uhead"));
				VideoModel model = new VideoModel();
				// Fields are mapped as follows: the share text becomes the title, the image name
				// is appended to the image base address, and the like field fills pubdate.
				model.title = info.getQshare();
				model.img = Model.QIMGURL + info.getQimg();
				model.total_pv = obj.optString("total_pv");
				model.pubdate = info.getQlike();
				model.info = info;
				list.add(model);
			}
		} catch (JSONException e) {
			// One malformed record discards every record parsed before it, so the result is all or
			// nothing.
			list.clear();
		}
		return list;
	}

	private List<VideoClassModel> parseClass(String value) {
		List<VideoClassModel> list = new ArrayList<VideoClassModel>();
		try {
			JSONArray array = new JSONArray(value);
			for (int i = 0; i < array.length(); i++) {
				VideoClassModel model = new VideoClassModel();
				// getString throws when flmc is missing, which empties the whole list in the catch
				// below.
				model.setFlmc(array.getJSONObject(i).getString("flmc"));
				list.add(model);
			}
		} catch (JSONException e) {
			list.clear();
		}
		return list;
	}

	/** 以UTF-8取回网址的内容,失败时为"" */
	private static String get(String url) {
		try {
			return HttpGetThread.read(new URL(url).openStream());
		} catch (IOException e) {
			return "";
		}
	}

	private static String encode(String s) {
		try {
			// A null name is encoded as an empty string, giving a query such as name= with no
			// value.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
