/*
 * Posts the typed comment as JSON to the comment endpoint on a pool thread, together with the
 * post's qid and the local user id. hand then waits for the answer on the UI thread.
 */
package com.dorletec.myenglish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvinor.info.AshamedInfo;
import com.zenvinor.model.Model;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpPostThread;
import com.dorletec.myenglish.util.UserData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论:extra "value" 中的 "AshamedInfo" 是被评论的帖子;发表成功后 setResult(2),调用者刷新评论
 */
public class SendCommentActivity extends BaseActivity {
	EditText mContent;
	LoadingActivity mLoad;
	AshamedInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UserData userdata = new UserData(this);
		userdata.toggleTheme(userdata.getInt("theme"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_comment);
		// Requires the "value" bundle carrying a serialized AshamedInfo; without it this line
		// throws.
		info = (AshamedInfo) getIntent().getBundleExtra("value").getSerializable("AshamedInfo");
		mContent = (EditText) findViewById(R.id.send_content);
		mLoad = new LoadingActivity(this, R.style.MyDialogStyle);
		findViewById(R.id.send_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = mContent.getText().toString().trim();
				// Text that is empty after trimming, such as only spaces, is refused before any
				// request is made.
				if (TextUtils.isEmpty(value)) {
					showToast("请输入评论内容", Toast.LENGTH_SHORT);
					return;
				}
				JSONObject json = new JSONObject();
				try {
					json.put("qid", info.getQid());
					json.put("uid", new UserData(SendCommentActivity.this).getUserID());
					json.put("cvalue", value);
				} catch (JSONException e) {
					return;
				}
				mLoad.show();
				ThreadPoolUtils.execute(new HttpPostThread(hand, Model.SENDCOMMENT, json.toString()));
			}
		});
	}

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mLoad.isShowing()) {
				mLoad.dismiss();
			}
			// Success needs both code 200 and a body of exactly "ok", and calling equals on the
			// literal also covers a null body. Code 200 with any other body shows Failure; any
			// other code shows a busy server.
			if (msg.what == 200 && "ok".equals(msg.obj)) {
				showToast("评论成功", Toast.LENGTH_SHORT);
				// Result 2 is the code DesktopActivity checks before reloading the daily sentence
				// comments.
				setResult(2);
				finish();
			} else if (msg.what == 200) {
				showToast("Failure", Toast.LENGTH_LONG);
			} else {
				showToast("Server is busy", Toast.LENGTH_LONG);
			}
		}
	};
}
