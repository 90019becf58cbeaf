/*
 * Sends the typed name and password as JSON to either the login or the register endpoint on a pool
 * thread, with a loading dialog shown meanwhile. hand receives the reply on the UI thread. A reply
 * that lists at least one user counts as success: that user becomes Model.MYUSERINFO, is saved
 * through UserData, and the screen closes.
 */
package com.dorletec.myenglish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvinor.info.UserInfo;
import com.zenvinor.model.Model;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpPostThread;
import com.zenvinor.utils.MyJson;
import com.dorletec.myenglish.util.UserData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 登录(或注册新用户),成功后把用户资料存到本地,userid 不再是 "null"
 */
public class LoginActivity extends BaseActivity {
	EditText mName, mPassword;
	LoadingActivity mLoad;
	/**
	 * Remembers which button started the request, so the reply handler picks the matching
	 * messages.
	 */
	boolean isRegister = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UserData userdata = new UserData(this);
		userdata.toggleTheme(userdata.getInt("theme"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mName = (EditText) findViewById(R.id.login_name);
		mPassword = (EditText) findViewById(R.id.login_password);
		mLoad = new LoadingActivity(this, R.style.MyDialogStyle);
		findViewById(R.id.login_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(false);
			}
		});
		findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(true);
			}
		});
	}

	private void send(boolean register) {
		// The name is trimmed, but the password is sent exactly as typed.
		String name = mName.getText().toString().trim();
		String password = mPassword.getText().toString();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
			showToast("请输入用户名和密码", Toast.LENGTH_SHORT);
			return;
		}
		isRegister = register;
		JSONObject json = new JSONObject();
		try {
			json.put("uname", name);
			json.put("password", password);
		} catch (JSONException e) {
			return;
		}
		mLoad.show();
		ThreadPoolUtils.execute(new HttpPostThread(hand, register ? Model.REGISTER : Model.LOGIN,
				json.toString()));
	}

	/**
	 * Created with the activity on the main thread, so results that HttpPostThread posts are
	 * handled on the UI thread.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mLoad.isShowing()) {
				mLoad.dismiss();
			}
			// Any message code other than 200 is reported as a busy server.
			if (msg.what != 200) {
				showToast("Server is busy", Toast.LENGTH_LONG);
				return;
			}
			List<UserInfo> users = new MyJson().getNearUserList((String) msg.obj);
			if (users == null || users.isEmpty()) {
				showToast(isRegister ? "用户名已被注册" : "用户名或密码错误", Toast.LENGTH_LONG);
				return;
			}
			Model.MYUSERINFO = users.get(0);
			// The stored password comes from the input field, not from the reply.
			Model.MYUSERINFO.setPassword(mPassword.getText().toString());
			new UserData(LoginActivity.this).saveData();
			showToast(isRegister ? "注册成功" : "登录成功", Toast.LENGTH_SHORT);
			finish();
		}
	};
}
