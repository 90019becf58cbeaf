/*
 * Reads a system property through reflection on a hidden platform class. It falls back to the
 * empty string when the property is absent or the lookup fails.
 */
package com.dorletec.myenglish.util;

/**
 * MIUI版本号,不是MIUI时为""
 */
public class MIUIUtils {

	public static String getMIUIvname() {
		try {
			Class<?> properties = Class.forName("android.os.SystemProperties");
			return (String) properties.getMethod("get", String.class, String.class)
					.invoke(null, "ro.miui.ui.version.name", "");
		} catch (Exception e) {
			return "";
		}
	}
}
