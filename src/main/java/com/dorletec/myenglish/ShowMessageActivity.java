/*
 * Shows one message: the title and HTML body come from the launching intent's "title" and
 * "message" extras, and the body is rendered with Html.fromHtml. The getMessage runnable can fetch
 * a body from a URL built from date and then signal mHandler on the UI thread. The handler stores
 * the result in the local database, re-renders it and closes the loading dialog.
 */
package com.dorletec.myenglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.util.HttpToolkit;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

public class ShowMessageActivity extends Activity {
	LoadingActivity loadingActivity;
	Intent mIntent;
	TextView title, message;
	String date = "";
	String titlestr = "";
	String messagestr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		title = (TextView) findViewById(R.id.text_title);

		message = (TextView) findViewById(R.id.messages);
		mIntent = getIntent();
		titlestr = mIntent.getStringExtra("title");
		title.setText(titlestr);
		messagestr = mIntent.getStringExtra("message");
		message.setText(Html.fromHtml(messagestr));
	}

	public void showPingLun(View view) {
		// The comment thread is keyed by the title text as currently displayed.
		UMServiceFactory
				.getUMSocialService(title.getText().toString(),
						RequestType.SOCIAL)
				.openComment(this, false);
	}

	public void back(View paramView) {
		this.finish();
	}

	Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// date must hold a numeric string for Integer.parseInt. loadingActivity must be set
			// before this message arrives.
			DatabaseOper.getInstance(ShowMessageActivity.this).insertMessage(
					Integer.parseInt(date), titlestr, messagestr);

			message.setText(Html.fromHtml(messagestr));
			if (loadingActivity.isShowing()) {
				loadingActivity.dismiss();
			}
			super.dispatchMessage(msg);
		};
	};
	Runnable getMessage = new Runnable() {
		public void run() {
			messagestr = HttpToolkit
					.getResult("http://www.app-content.example/wp-content/uploads/lolbox/"
							+ date + ".html");
			// An empty or null download is stored and displayed as "" rather than null.
			if (TextUtils.isEmpty(messagestr)) {
				messagestr = "";
			}
			mHandler.sendEmptyMessage(0);
		}
	};
}
