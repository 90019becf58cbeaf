/*
 * Holds app-wide static flags and storage paths, and reads and writes settings in the private
 * SharedPreferences file named "data". Every instance method opens that file through the stored
 * context and commits each write at once, so values are on disk before the method returns. Profile
 * fields move between Model.MYUSERINFO and the file through saveData and setInfoData. The bind
 * list is stored as one string joined with #. Static helpers check connectivity and build an
 * integer day stamp. setdeskTran and setTran set a window flag through reflection and need the
 * context to be an Activity.
 */
package com.dorletec.myenglish.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Window;

import com.zenvinor.model.Model;
import com.dorletec.myenglish.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserData {
	public static boolean AD_FLAG = true;
	public static boolean IS_SHOW_ICON = true;

	public static int time = 20130730;
	public static final String mbApiKey = "YOUR_BAIDU_PUSH_API_KEY";// 百度云推送key
	// 新浪微博appkey
	public static final String SINA_SSO_APP_KEY = "YOUR_SINA_APP_KEY";
	// QQappkey
	public static final String QQ_SSO_APP_KEY = "YOUR_QQ_APP_KEY";
	private Context context;

	public static String PLAYER_NAME = "";
	public static String SERVER_NAME = "";
	public static int COLOR_ID = R.color.win8_2;
	public static boolean IS_FIRST = true;
	public static boolean WP_FIRST = true;

	public static String BIND_LIST_STR = "";

	public static String NEW_MESSAGE = "msg";

	/**
	 * All cache paths sit under one folder on external storage and are resolved once, when the
	 * class loads.
	 */
	public static String ABSOLUTEBASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/MYEnglish/";
	public static String BASE_PATH = Environment.getExternalStorageDirectory()
			+ "/MYEnglish/";// 缓存地址
	public static String VIDEO_PATH = Environment.getExternalStorageDirectory()
			+ "/MYEnglish/Video/";// 视频缓存地址
	public static String SOUND_PATH = Environment.getExternalStorageDirectory()
			+ "/MYEnglish/Sound/";// 声音缓存地址
	public static String IMAGE_CACHE_PATH = Environment
			.getExternalStorageDirectory() + "/MYEnglish/ImageCache/";

	/**
	 * The context is used for preferences and themes, and the transparency methods cast it to
	 * Activity.
	 */
	public UserData(Context context) {
		this.context = context;
	}

	/**
	 * Values 1 to 4 pick bg1 to bg4, and 5 and 6 leave the current theme alone. Any other value
	 * falls back to bg1.
	 */
	public void toggleTheme(int i) {
		switch (i) {
		case 1:
			context.setTheme(R.style.bg1);
			break;
		case 2:
			context.setTheme(R.style.bg2);
			break;
		case 3:
			context.setTheme(R.style.bg3);
			break;

		case 4:
			context.setTheme(R.style.bg4);
			break;
		case 5:
			break;
		case 6:
			break;
		default:
			context.setTheme(R.style.bg1);
			break;
		}
	}

	/**
	 * 设置透明，miui
	 */
	public void setdeskTran() {
		Window window = ((Activity) context).getWindow();
		Class clazz = window.getClass();
		try {
			int tranceFlag = 0;
			// Looks up a LayoutParams class by name at runtime. Where it is absent,
			// ClassNotFoundException is caught and printed, so the call does nothing rather than
			// throwing.
			Class layoutParams = Class
					.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams
					.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
			tranceFlag = field.getInt(layoutParams);
			field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,
					int.class);
			// The transparent flag read above is passed as both arguments to setExtraFlags on the
			// window.
			extraFlagField.invoke(window, tranceFlag, tranceFlag);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置透明
	 */
	public void setTran() {
		Window window = ((Activity) context).getWindow();
		Class clazz = window.getClass();
		try {
			// Follows the same steps as setdeskTran: it reads the transparent flag and passes it
			// to setExtraFlags, and every reflection failure is caught and printed.
			int tranceFlag = 0;
			Class layoutParams = Class
					.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams
					.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
			tranceFlag = field.getInt(layoutParams);
			field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,
					int.class);
			extraFlagField.invoke(window, tranceFlag, tranceFlag);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存
	 */

	public void saveInt(String key, int value) {
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putInt(key, value);
		sharedata.commit();
	}

	/**
	 * 获得
	 */

	public int getInt(String key) {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		// A missing key reads as 1, not 0.
		return sharedata.getInt(key, 1);
	}

	/**
	 * 保存自己资料
	 */

	public void saveData() {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putString("userid", Model.MYUSERINFO.getUserid());
		sharedata.putString("uname", Model.MYUSERINFO.getUname());
		sharedata.putString("uage", Model.MYUSERINFO.getUage());
		sharedata.putString("uhobby", Model.MYUSERINFO.getUhobbles());
		sharedata.putString("uplace", Model.MYUSERINFO.getUplace());
		sharedata.putString("uexplain", Model.MYUSERINFO.getUexplain());
		sharedata.putString("utime", Model.MYUSERINFO.getUtime());
		sharedata.putString("ubrand", Model.MYUSERINFO.getUbrand());
		sharedata.putString("usex", Model.MYUSERINFO.getUsex());
		sharedata.putString("uhead", Model.MYUSERINFO.getUhead());
		// The password key is removed on every save, so a stored password lasts only until the
		// next saveData call.
		sharedata.remove("password");
		sharedata.commit();
	}

	public void saveNewMessage() {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putString("NEW_MESSAGE", NEW_MESSAGE);
		sharedata.commit();
	}

	public void getNewMessgae() {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		// The current static value serves as the default, so a missing key leaves NEW_MESSAGE
		// unchanged.
		NEW_MESSAGE = sharedata.getString("NEW_MESSAGE", NEW_MESSAGE);
	}

	/**
	 * 用户第一次使用
	 */

	public void setFirst() {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		// Only the stored flag is written here; the static IS_FIRST field is not changed.
		sharedata.putBoolean("IS_FIRST", false);
		sharedata.commit();
	}

	/**
	 * 读取自己资料
	 */

	public void setInfoData() {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		// Missing keys become the literal string "null" rather than a Java null, so callers must
		// compare against that text.
		Model.MYUSERINFO.setUserid(sharedata.getString("userid", "null"));
		Model.MYUSERINFO.setUname(sharedata.getString("uname", "null"));
		Model.MYUSERINFO.setUage(sharedata.getString("uage", "null"));
		Model.MYUSERINFO.setUhobbles(sharedata.getString("uhobby", "null"));
		Model.MYUSERINFO.setUplace(sharedata.getString("uplace", "null"));
		Model.MYUSERINFO.setUexplain(sharedata.getString("uexplain", "null"));
		Model.MYUSERINFO.setUtime(sharedata.getString("utime", "null"));
		Model.MYUSERINFO.setUbrand(sharedata.getString("ubrand", "null"));
		Model.MYUSERINFO.setUsex(sharedata.getString("usex", "null"));
		Model.MYUSERINFO.setUhead(sharedata.getString("uhead", "null"));
		// saveData removes the password key, so after a saveData this reads back "null".
		Model.MYUSERINFO.setPassword(sharedata.getString("password", "null"));
	}

	/**
	 * 保存key-value
	 */

	public void saveKey(String key, String value) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putString(key, value);
		sharedata.commit();
	}

	/**
	 * 根据key-value获取值
	 */

	public String getKey(String key) {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		// A missing key returns a fixed encouragement message instead of null or an empty string.
		return sharedata.getString(key,
				"Making mistakes means making progress!Fighting!");

	}

	/**
	 * 根据key-value获取值
	 */

	public String getUserID() {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		return sharedata.getString("userid", "null");

	}

	/**
	 * 自定义默认值
	 */

	public String getdefaultKey(String key, String defaultvalue) {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		return sharedata.getString(key, defaultvalue);

	}

	/**
	 * 保存
	 */

	public void saveAD(String key, Boolean value) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putBoolean(key, value);
		sharedata.commit();
	}

	/**
	 * 获得
	 */

	public Boolean getAD(String key) {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		// A missing key reads as false.
		return sharedata.getBoolean(key, false);
	}

	/**
	 * 设置guidlist
	 */
	public void saveBindList(List<String> list) {
		BIND_LIST_STR = "";
		// Joins entries with # and no leading separator, so ["a","b"] becomes "a#b". An empty
		// first entry leaves the string empty, so the next entry is assigned without a separator.
		for (int i = 0; i < list.size(); i++) {
			if (TextUtils.isEmpty(BIND_LIST_STR))
				BIND_LIST_STR = list.get(i);
			else
				BIND_LIST_STR += "#" + list.get(i);
		}
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putString("BIND_LIST_STR", BIND_LIST_STR);
		sharedata.commit();
	}

	public List<String> getBindList() {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		BIND_LIST_STR = sharedata.getString("BIND_LIST_STR", "");
		// With nothing stored, splitting the empty string yields one empty element, so the result
		// is [""] and not an empty list. Copying into an ArrayList makes the list resizable,
		// unlike Arrays.asList.
		String[] temp = BIND_LIST_STR.split("#");
		List<String> list = Arrays.asList(temp);
		return new ArrayList<String>(list);
	}

	public static boolean hasInternet(Activity context) {
		// Returns true only when an active network is available. Any network type other than WIFI
		// sets the static IS_SHOW_ICON to false, whether roaming or not, and nothing here sets it
		// back to true.
		boolean netstate = true;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			netstate = false;
		} else {
			if (info.isRoaming()) {
				if (!info.getTypeName().equals("WIFI")) {
					IS_SHOW_ICON = false;
				}
			} else {
				if (!info.getTypeName().equals("WIFI")) {
					IS_SHOW_ICON = false;
				}
			}
		}
		return netstate;
	}

	// /////////////时间存储逻辑///////////////
	/**
	 * 保存key-value
	 */
	public void saveTime(String key, long value) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"data", 0).edit();
		sharedata.putLong(key, value);
		sharedata.commit();

	}

	/**
	 * 根据key-value获取值
	 */

	public long GetTime(String key) {
		SharedPreferences sharedata = context.getSharedPreferences("data", 0);
		// A missing key reads as 0.
		return sharedata.getLong(key, 0);

	}

	/**
	 * 获取时间格式为20130730这样的
	 */
	public static int getTime() {
		// Joins the year, a two-digit month and a two-digit day into one integer. Time.month
		// counts from 0, hence the + 1, so March 5 contributes "03" and "05".
		Time t = new Time("GMT+8");
		t.setToNow();
		String s = t.year + "" + paresTime(t.month + 1) + ""
				+ paresTime(t.monthDay);
		return Integer.parseInt(s);
	}

	public static String paresTime(int i) {
		// Pads only single-digit values: 7 becomes "07" and 12 stays "12".
		if (("" + i).length() == 1) {
			return "0" + i;
		} else {
			return i + "";
		}
	}

}
