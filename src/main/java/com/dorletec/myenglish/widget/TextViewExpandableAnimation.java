/*
 * Text view that starts limited to three lines; each click switches between showing every line and
 * showing three, and the expanded flag keeps track of which.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的说明文字:默认显示3行,点击展开全部,再点收起
 */
public class TextViewExpandableAnimation extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    /**
     * Not reset by setText, so new text keeps the current expanded or collapsed mode.
     */
    private boolean expanded;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE removes the line limit.
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    public void setText(String text) {
        super.setText(text);
    }
}
