/*
 * Keeps one static exit flag, starting false, that any code can set and read.
 */
package com.dorletec.myenglish.util;

public class UserHelper {
	private static Boolean isExit = false;

	public static Boolean getIsExit() {
		return isExit;
	}

	public static void setIsExit(Boolean isExit) {
		UserHelper.isExit = isExit;
	}

}
