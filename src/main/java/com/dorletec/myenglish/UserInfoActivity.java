/*
 * Fetches one user's profile with a GET on a pool thread while a loading dialog shows. It then
 * fills in the name, a multi-line detail text and, when one is present, the avatar.
 */
package com.dorletec.myenglish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.info.UserInfo;
import com.zenvinor.model.Model;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpGetThread;
import com.zenvinor.utils.MyJson;
import com.dorletec.myenglish.util.CircleImageView;
import com.dorletec.myenglish.util.UserData;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 用户资料:extra "value" 中的 "userID" 是要看的用户,没有时看自己
 */
public class UserInfoActivity extends BaseActivity {
	CircleImageView mHead;
	TextView mName, mDetail;
	LoadingActivity mLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UserData userdata = new UserData(this);
		userdata.toggleTheme(userdata.getInt("theme"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		mHead = (CircleImageView) findViewById(R.id.img_author_avatar);
		mName = (TextView) findViewById(R.id.user_name);
		mDetail = (TextView) findViewById(R.id.user_detail);
		Bundle value = getIntent().getBundleExtra("value");
		// A missing "value" bundle and a missing or empty userID both fall back to the local
		// user's id.
		String uid = value == null ? null : value.getString("userID");
		if (TextUtils.isEmpty(uid)) {
			uid = userdata.getUserID();
		}
		mLoad = new LoadingActivity(this, R.style.MyDialogStyle);
		mLoad.show();
		// The query is formed by appending "uid=" and the id directly to Model.GETUSER.
		ThreadPoolUtils.execute(new HttpGetThread(hand, Model.GETUSER + "uid=" + uid));
	}

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mLoad.isShowing()) {
				mLoad.dismiss();
			}
			if (msg.what != 200) {
				showToast("Server is busy", Toast.LENGTH_LONG);
				return;
			}
			// The reply is parsed with the same getNearUserList call as login, and only the first
			// user is shown.
			List<UserInfo> users = new MyJson().getNearUserList((String) msg.obj);
			if (users == null || users.isEmpty()) {
				showToast("没有这个用户", Toast.LENGTH_LONG);
				return;
			}
			UserInfo user = users.get(0);
			mName.setText(user.getUname());
			// usex "1" shows 男 and "0" shows 女; any other value, null included, leaves the field
			// blank.
			mDetail.setText("性别:" + ("1".equals(user.getUsex()) ? "男" : "0".equals(user.getUsex()) ? "女" : "")
					+ "\n年龄:" + user.getUage() + "\n所在地:" + user.getUplace() + "\n爱好:" + user.getUhobbles()
					+ "\n签名:" + user.getUexplain() + "\n最高连击:" + user.getCombo() + "\n注册时间:" + user.getUtime());
			// With no uhead the layout's own image stays; a failed load shows ic_launcher instead.
			if (!TextUtils.isEmpty(user.getUhead())) {
				FinalBitmap.create(UserInfoActivity.this, "", 8, 6)
						.configLoadfailImage(R.drawable.ic_launcher)
						.display(mHead, Model.USERHEADURL + user.getUhead());
			}
		}
	};
}
