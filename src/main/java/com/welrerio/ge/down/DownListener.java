/*
 * Receives progress callbacks from the download service, stores the bean on the activity and sends
 * an update message, so that the handler redraws the views on the main thread.
 */
package com.welrerio.ge.down;

import com.welrerio.ge.bean.DownBean;
import com.welrerio.ge.service.DownService;

/**
 * 把下载服务的进度交给下载界面
 */
class DownListener implements DownService.OnDownListener {

	private final MainActivity activity;

	DownListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownUpdate(DownBean bean) {
		activity.downBean = bean;
		activity.sendMessage(MainActivity.UPDATE_DOWN_MESS);
	}
}
