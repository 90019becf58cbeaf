/*
 * Thin wrappers over android.util.Log; e uses the throwable's string as the message and also logs
 * its stack trace.
 */
package com.welrerio.ge.util;

import android.util.Log;

/**
 * 日志
 */
public class MMYLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, Throwable e) {
		Log.e(tag, String.valueOf(e), e);
	}
}
