/*
 * Handler on the main looper. For each UPDATE_DOWN_MESS message it reads the activity's current
 * DownBean and redraws the progress bar, the status text and the speed from it.
 */
package com.welrerio.ge.down;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrerio.ge.bean.DownBean;

/**
 * 在主线程里把下载的进度、状态和速度显示到下载界面
 */
class DownHandler extends Handler {

	private final MainActivity activity;

	DownHandler(MainActivity activity) {
		// Tied to the main looper, so messages sent from any thread update the views on the UI
		// thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DownBean bean = activity.downBean;
		if (msg.what != MainActivity.UPDATE_DOWN_MESS || bean == null) {
			return;
		}
		activity.pb_downloadbar.setMax(100);
		// Percent from 0 to 100, e.g. 512 of 2048 bytes gives 25; an unknown or zero total shows
		// 0, and the long multiply avoids int overflow.
		activity.pb_downloadbar.setProgress(bean.total > 0 ? (int) (bean.done * 100 / bean.total) : 0);
		String size = MainActivity.round(bean.done) + "/" + MainActivity.round(bean.total);
		switch (bean.state) {
		case DownBean.STATE_FINISHED:
			activity.tv_down_mess.setText("下载完成 " + size + "\n" + bean.path);
			break;
		case DownBean.STATE_CANCELLED:
			activity.tv_down_mess.setText("已取消 " + size);
			break;
		case DownBean.STATE_FAILED:
			activity.tv_down_mess.setText("下载失败 " + bean.url);
			break;
		// Any other state, including downloading, shows the title and the size.
		default:
			activity.tv_down_mess.setText("正在下载 " + bean.title + " " + size);
			break;
		}
		activity.tv_downSpeed.setText(MainActivity.round(bean.speed) + "/s");
	}
}
