/*
 * Builds a plain-text send intent from the content's title, text and URL. It starts the intent
 * through a chooser and reports a failure to start to the caller's handler.
 */
package com.dorletec.myenglish.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.sharesdk.ShareContent;

/**
 * 分享等小工具
 */
public class Utils {

	/** 把内容交给系统的分享面板;无法分享时handler收到0 */
	public static void shareMsg(Context context, ShareContent content, Handler handler) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, content.getContent() + " " + content.getUrl());
		Intent chooser = Intent.createChooser(intent, "分享到");
		// Starting an activity from a context that is not an Activity requires the new-task flag;
		// without it, startActivity throws.
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			handler.sendEmptyMessage(0);
		}
	}
}
