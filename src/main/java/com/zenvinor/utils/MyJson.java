package com.zenvinor.utils;

import com.zenvinor.info.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析社区接口返回的JSON
 */
public class MyJson {

	/** 用户列表,格式不对时返回null */
	public List<UserInfo> getNearUserList(String value) {
		List<UserInfo> list = new ArrayList<UserInfo>();
		try {
			JSONArray array = new JSONArray(value);
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				UserInfo info = new UserInfo();
				info.setUserid(o.optString("userid", "null"));
				info.setUname(o.optString("uname", "null"));
				info.setUage(o.optString("uage", "null"));
				info.setUhobbles(o.optString("uhobbles", "null"));
				info.setUplace(o.optString("uplace", "null"));
				info.setUexplain(o.optString("uexplain", "null"));
				info.setUtime(o.optString("utime", "null"));
				info.setUbrand(o.optString("ubrand", "null"));
				info.setUsex(o.optString("usex", "null"));
				info.setUhead(o.optString("uhead", "null"));
				list.add(info);
			}
		} catch (JSONException e) {
			return null;
		}
		return list;
	}
}
