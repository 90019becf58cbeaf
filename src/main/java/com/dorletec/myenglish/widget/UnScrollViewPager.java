/*
 * ViewPager that never intercepts or handles touches itself. Swipes therefore cannot change the
 * page, and only code can. Child views still receive their touches.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的ViewPager,只由底部标签切换页面
 */
public class UnScrollViewPager extends ViewPager {

    public UnScrollViewPager(Context context) {
        super(context);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false, so touches no child uses pass on to the parent views.
        return false;
    }
}
