/*
 * Click handler that asks the activity's download service to cancel, and does nothing when no
 * service is present.
 */
package com.welrerio.ge.down;

import android.view.View;

/**
 * 取消按钮:停止正在进行的下载
 */
class CancelClickListener implements View.OnClickListener {

	private final MainActivity activity;

	CancelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.downService != null) {
			activity.downService.cancel();
		}
	}
}
