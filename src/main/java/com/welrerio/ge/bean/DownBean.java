/*
 * Mutable record of one download, filled in by the download side and read by the UI for display.
 */
package com.welrerio.ge.bean;

/**
 * 一次下载:地址、文件名、保存路径、大小、已下载的字节数、速度和状态
 */
public class DownBean {

	/**
	 * Possible values of state; a new bean starts in STATE_DOWNLOADING.
	 */
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_FINISHED = 2;
	public static final int STATE_CANCELLED = 3;
	public static final int STATE_FAILED = 4;

	public final String url;
	public final String title;
	public String path;
	/** 文件大小,未知时为-1 */
	public long total = -1;
	public long done;
	/** 每秒字节数 */
	public long speed;
	/**
	 * state and cancelled are volatile, so a write on one thread is seen by a read on another
	 * thread.
	 */
	public volatile int state = STATE_DOWNLOADING;
	public volatile boolean cancelled;

	public DownBean(String url, String title) {
		this.url = url;
		this.title = title;
	}
}
