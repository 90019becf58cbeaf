/*
 * TV season screen that reuses VideoListActivitySingle's loading and click handling with a
 * VideoListTVAdapter instead.
 */
package com.dorletec.myenglish;

import android.widget.BaseAdapter;

import com.dorletec.myenglish.adapter.VideoListTVAdapter;

/**
 * 美剧的一季:extra "name" 是剧集编号,"title" 是剧名;每集只列标题
 */
public class VideoListActivityTv extends VideoListActivitySingle {

	@Override
	protected BaseAdapter createAdapter() {
		return new VideoListTVAdapter(this, mVideoList);
	}
}
