/*
 * DrawerLayout subclass that adds only the standard constructors, so all drawer behaviour comes
 * from DrawerLayout.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 主页的侧滑菜单:从左边缘滑出,盖在内容之上
 */
public class ResideLayout extends DrawerLayout {

    public ResideLayout(Context context) {
        super(context);
    }

    public ResideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
