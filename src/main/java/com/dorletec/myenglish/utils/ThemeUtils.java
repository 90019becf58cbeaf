package com.dorletec.myenglish.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.dorletec.myenglish.R;

/**
 * 主题工具
 */
public class ThemeUtils {

    /**
     * 可选的主题颜色,与styles中的bg1..bg4一一对应
     */
    public static final String[] THEME_NAMES = {"绿色", "蓝色", "橙色", "粉色"};
    private static final int[] THEMES = {R.style.bg1, R.style.bg2, R.style.bg3, R.style.bg4};

    /**
     * 保存的主题序号,默认0
     */
    public static int getThemeIndex(Context context) {
        return PreUtils.getInt(context, "theme", 0);
    }

    public static void setThemeIndex(Context context, int index) {
        PreUtils.putInt(context, "theme", index);
    }

    /**
     * 在setContentView之前调用,使用保存的主题
     */
    public static void applyTheme(Activity activity) {
        activity.setTheme(THEMES[getThemeIndex(activity)]);
    }

    /**
     * 取当前主题中attr对应的颜色
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
