/*
 * Click handler that reads the URL and the file name from the activity's inputs and asks the
 * download service to start a new DownBean. If the service accepts it, the bean is stored on the
 * activity and a progress refresh is requested.
 */
package com.welrerio.ge.down;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welrerio.ge.bean.DownBean;

/**
 * 下载按钮:按输入的地址和文件名开始下载(没有文件名时用地址的最后一段)
 */
class ButtonClickListener implements View.OnClickListener {

	private final MainActivity activity;

	ButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.edit.getText().toString().trim();
		String name = activity.title.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			// With no name typed, the last path segment is used, e.g. ".../files/a.zip" gives
			// "a.zip"; a URL with no path gives null.
			name = Uri.parse(url).getLastPathSegment();
		}
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
			Toast.makeText(activity, "请输入下载地址", Toast.LENGTH_SHORT).show();
			return;
		}
		// The click does nothing until the service is available.
		if (activity.downService == null) {
			return;
		}
		DownBean bean = new DownBean(url, name);
		// A false return is shown to the user as a busy message.
		if (activity.downService.start(bean)) {
			activity.downBean = bean;
			activity.sendMessage(MainActivity.UPDATE_DOWN_MESS);
		} else {
			Toast.makeText(activity, "正在下载,请稍候", Toast.LENGTH_SHORT).show();
		}
	}
}
