/*
 * Supplies a ListView as the content of PullToRefreshBase and reports when the list sits at its
 * top or bottom edge.
 */
package com.dorletec.myenglish.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的列表
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The ListView is created without the layout attributes; those go only to the container's
		// constructor.
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// Ready when the list has no children, or when its first item is shown and its top has not
		// scrolled above the top padding.
		return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView list = getRefreshableView();
		View last = list.getChildAt(list.getChildCount() - 1);
		// Mirror of the top check: ready when the list is empty, or when the last adapter item is
		// shown with its bottom within the bottom padding.
		return last == null || list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
