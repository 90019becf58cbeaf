/*
 * ViewGroup that places children left to right and starts a new row when the next child would run
 * past the width inside the padding, leaving 16 px between items and between rows. onMeasure and
 * onLayout run the same wrapping walk, the first to add up the height and the second to place the
 * children, so any change must be made in both.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行排列子View(搜索历史标签)
 */
public class WordWrapView extends ViewGroup {

    private static final int SPACING = 16;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for children inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check keeps a child that is wider than the row on the current row instead
            // of first leaving an empty row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + SPACING;
            // A row is as tall as its tallest child.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width is whatever the parent offers; the height is rows plus gaps plus padding, e.g.
        // two 40 px rows give 40+16+40 plus the padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + SPACING;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
