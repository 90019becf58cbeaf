/*
 * Dialog that shows the combo count and, on Submit, posts it with the stored "userid" as JSON
 * through HttpPostThread on the shared thread pool. The thread reports back through mHandler on
 * the UI thread. The handler hides the loading dialog and shows a toast chosen by msg.what. The
 * dialog itself closes only after a 200 reply; the constructor without a combo leaves the count at
 * 0.
 */
package com.dorletec.myenglish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.model.Model;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpPostThread;
import com.dorletec.myenglish.util.UserData;

public class SubmitDialog extends Dialog {
	Button mSubmit, mCancel;
	int mCombocount = 0;
	TextView mCombo;
	LoadingActivity mLoad;
	Context mContext;

	public SubmitDialog(Context context, int theme, int combo) {
		super(context, theme);
		mCombocount = combo;
		mContext = context;
	}

	public SubmitDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * 404 and 100 show "Server is busy" and keep the dialog open. A 200 with a null or empty body
	 * shows "Failure", and any other body shows "Submit Success"; both close the dialog. Other
	 * codes only hide the loading dialog.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mLoad.isShowing()) {
				mLoad.dismiss();
			}
			if (msg.what == 404) {
				Toast.makeText(mContext, "Server is busy", Toast.LENGTH_LONG)
						.show();
			} else if (msg.what == 100) {
				Toast.makeText(mContext, "Server is busy", Toast.LENGTH_LONG)
						.show();
			} else if (msg.what == 200) {
				if (msg.what == 200) {
					mLoad.dismiss();
					String result = (String) msg.obj;
					System.out.println("resutl=update=" + result);
					if (result == null || result.equals("")) {
						Toast.makeText(mContext, "Failure", Toast.LENGTH_LONG)
								.show();
						SubmitDialog.this.dismiss();
					} else {
						Toast.makeText(mContext, "Submit Success",
								Toast.LENGTH_LONG).show();
						SubmitDialog.this.dismiss();
					}

				} else {
					Toast.makeText(mContext, "Server is busy",
							Toast.LENGTH_LONG).show();
					SubmitDialog.this.dismiss();
				}
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlement);
		mSubmit = (Button) findViewById(R.id.submit);
		mCancel = (Button) findViewById(R.id.cancel);
		mCombo = (TextView) findViewById(R.id.combo);
		mCombo.setText("Combo " + mCombocount);
		// mLoad is created here, so the handler relies on onCreate having run before any reply
		// arrives. That holds because only the Submit button starts a request.
		mLoad = new LoadingActivity(mContext, R.style.MyDialogStyle);
		mCancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mSubmit.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLoad.show();
				update(mCombocount);
			}
		});
	}

	/**
	 * The JSON is built by string joining, with the combo quoted as a string. For uid "u1" and
	 * count 5 it gives {"uid":"u1","combo":"5"}. The loading dialog is shown before the request is
	 * queued.
	 */
	private void update(int count) {
		String uid = new UserData(mContext).getKey("userid");
		String Json = "{\"uid\":\"" + uid + "\",\"combo\":\"" + count + "\"}";
		System.out.println(Json);
		mLoad.show();
		ThreadPoolUtils.execute(new HttpPostThread(mHandler, Model.UPDATECOMBO,
				Json));
	}
}
