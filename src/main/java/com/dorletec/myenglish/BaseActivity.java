/*
 * Base for the older screens: a toast helper, a back handler that finishes the screen, and a
 * plain-text share chooser built from a ShareContent.
 */
package com.dorletec.myenglish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.sharesdk.ShareContent;

/**
 * 旧版页面的基类:提示、返回和分享
 */
public class BaseActivity extends Activity {

	public void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	/** 布局中返回按钮的点击 */
	public void back(View view) {
		finish();
	}

	/** 弹出分享框 */
	public void page_share_box_style(ShareContent content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
		// A single EXTRA_TEXT carries both the text and the URL, separated by a space.
		intent.putExtra(Intent.EXTRA_TEXT, content.getContent() + " " + content.getUrl());
		startActivity(Intent.createChooser(intent, "分享到"));
	}
}
