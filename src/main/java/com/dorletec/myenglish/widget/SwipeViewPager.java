/*
 * ViewPager subclass that adds only the standard constructors, so swiping between pages works as
 * it does in ViewPager.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 可左右滑动切换的ViewPager(标签页)
 */
public class SwipeViewPager extends ViewPager {

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
