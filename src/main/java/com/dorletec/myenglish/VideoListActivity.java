/*
 * Category screen that uses the same list flow as VideoListActivitySingle, but builds its adapter
 * in mode "two".
 */
package com.dorletec.myenglish;

import android.widget.BaseAdapter;

import com.dorletec.myenglish.adapter.VideoListAdapter;

/**
 * 一个视频分类中的视频:extra "name" 是分类名称(标题也用它);列表显示时间
 */
public class VideoListActivity extends VideoListActivitySingle {

	@Override
	protected BaseAdapter createAdapter() {
		return new VideoListAdapter(mVideoList, this, "two");
	}
}
