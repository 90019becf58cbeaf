/*
 * Passes the bound download service to MainActivity: connecting stores it in the activity's
 * downService field and only then calls setDownListener, so the field is set first; disconnecting
 * clears the field.
 */
package com.welrerio.ge.down;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welrerio.ge.service.DownService;

/**
 * 绑定下载服务后,让下载界面接收它的进度
 */
class ServiceConnectionImpl implements ServiceConnection {

	private final MainActivity activity;

	ServiceConnectionImpl(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// A binder of any other type leaves downService unchanged and registers no listener.
		if (service instanceof DownService.DownBinder) {
			activity.downService = ((DownService.DownBinder) service).getService();
			activity.setDownListener();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.downService = null;
	}
}
