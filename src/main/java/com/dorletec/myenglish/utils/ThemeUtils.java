/*
 * Resolves a theme attribute to the color value it holds.
 */
package com.dorletec.myenglish.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 主题工具
 */
public class ThemeUtils {

    /**
     * 取当前主题中attr对应的颜色
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so value.data holds the final color and not a resource
        // id.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
