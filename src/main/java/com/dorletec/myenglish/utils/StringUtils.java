/*
 * Helpers for user-facing error text and for bounded random numbers.
 */
package com.dorletec.myenglish.utils;

import java.util.Random;

public class StringUtils {

    private static final Random random = new Random();

    /**
     * 网络错误提示
     */
    public static String getErrorMsg(String msg) {
        if (msg == null) {
            return "加载失败,请检查网络";
        }
        if (msg.contains("*")) {
            // Keeps only the text before the first *, e.g. "timeout*detail" gives "timeout".
            return msg.substring(0, msg.indexOf("*"));
        }
        return msg;
    }

    /**
     * min到max之间(含两端)的随机整数
     */
    public static int getRandomNumber(int min, int max) {
        // nextInt(n) yields 0..n-1, so for min 3 and max 5 it yields 0..2 and adding 3 gives 3..5.
        return random.nextInt(max - min + 1) + min;
    }
}
