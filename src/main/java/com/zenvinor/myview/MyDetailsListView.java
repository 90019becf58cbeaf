/*
 * Only the height measure is changed; the width spec from the parent passes through unchanged.
 */
package com.zenvinor.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView:按全部内容的高度展开,不自己滚动
 */
public class MyDetailsListView extends ListView {

	public MyDetailsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge limit makes ListView measure every row and report their total
		// height; the shift keeps the size within the bits a MeasureSpec holds beside its mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
