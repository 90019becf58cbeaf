/*
 * A plain ProgressBar subclass with the two standard view constructors, used as the loading
 * spinner by the image loaders.
 */
package com.dorletec.myenglish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈动画
 */
public class LVGhost extends ProgressBar {

    public LVGhost(Context context) {
        super(context);
    }

    public LVGhost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
