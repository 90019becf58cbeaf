/*
 * Serializable public-field record of one queued video. file_size and temp_file_size are kept
 * beside status.
 */
package com.dorletec.myenglish.model;

import java.io.Serializable;

/**
 * 下载队列中的一个视频:status是下载进度(十分之几,10为完成)
 */
public class POMedia implements Serializable {

	public String title;
	public String url;
	public String videoid;
	public String path;
	public int file_size;
	public int temp_file_size;
	public int status;
}
