/*
 * Public-field row for a video list entry, with image, title, view count and publish date all kept
 * as strings.
 */
package com.dorletec.myenglish.model;

import com.zenvinor.info.AshamedInfo;

/**
 * 视频列表中的一个视频;info是点开后显示的帖子
 */
public class VideoModel {

	public String img;
	public String title;
	public String total_pv;
	public String pubdate;
	public AshamedInfo info;
}
