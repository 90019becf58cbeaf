/*
 * Turns the text of a server JSON array into a list of CommentsInfo or UserInfo, one object per
 * element and in the same order. Each parser is all or nothing.
 */
package com.zenvinor.utils;

import com.zenvinor.info.CommentsInfo;
import com.zenvinor.info.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析社区接口返回的JSON数组,格式不对时返回null
 */
public class MyJson {

	/** 评论列表 */
	public List<CommentsInfo> getAhamedCommentsList(String value) {
		List<CommentsInfo> list = new ArrayList<CommentsInfo>();
		try {
			JSONArray array = new JSONArray(value);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				CommentsInfo info = new CommentsInfo();
				// optString gives an empty string for a missing key instead of throwing, so
				// objects with missing fields still parse.
				info.setUname(obj.optString("uname"));
				info.setUhead(obj.optString("uhead"));
				info.setCvalue(obj.optString("cvalue"));
				info.setCtime(obj.optString("ctime"));
				list.add(info);
			}
		} catch (JSONException e) {
			// A malformed array or an element that is not an object drops everything parsed so far
			// and returns null, so callers must check for null as well as for an empty list; "[]"
			// gives an empty list.
			return null;
		}
		return list;
	}

	/** 用户列表 */
	public List<UserInfo> getNearUserList(String value) {
		List<UserInfo> list = new ArrayList<UserInfo>();
		try {
			JSONArray array = new JSONArray(value);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				UserInfo info = new UserInfo();
				info.setUserid(obj.optString("uid"));
				info.setUname(obj.optString("uname"));
				info.setUage(obj.optString("uage"));
				info.setUhobbles(obj.optString("uhobbies"));
				info.setUplace(obj.optString("uplace"));
				info.setUexplain(obj.optString("uexplain"));
				info.setUtime(obj.optString("utime"));
				info.setUbrand(obj.optString("ubrand"));
				info.setUsex(obj.optString("usex"));
				info.setUhead(obj.optString("uhead"));
				info.setCombo(obj.optString("combo"));
				list.add(info);
			}
		} catch (JSONException e) {
			return null;
		}
		return list;
	}
}
