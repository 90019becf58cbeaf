/*
 * Displays and saves the user's settings: pronunciation, the language choice under key "ench", the
 * background theme, and two on/off switches stored as "yes"/"no" under "translate" and "noise".
 * Radio buttons and switch images are filled from UserData before any listener is attached, and
 * each later change is written straight back to UserData. A theme change calls toggleTheme, which
 * saves nothing itself but relaunches this screen so the new style takes effect. The row clicks
 * route through onClick to the update check, the feedback screen, the about screen and
 * MyappActivity.
 */
package com.dorletec.myenglish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorletec.myenglish.util.MIUIUtils;
import com.dorletec.myenglish.util.UserData;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	Intent mIntent;
	RelativeLayout mRelativeLayout_zimu, mRelativeLayout_huaci,
			mRelativeLayout_xiexin, mRelativeLayout_fankui,
			mRelativeLayout_about, mRelativeLayout_jiancha;
	private RadioButton bg1, bg2, bg3, bg4, us, uk, english, chinese;
	private ImageView trans, noise;
	private LinearLayout layout;
	/**
	 * Persistent key/value store for every setting on this screen; reads and writes go through it
	 * immediately, with no local copy kept.
	 */
	private UserData userdata;
	private int price;

	private Handler mHandler;
	/**
	 * Theme number this instance was built with; toggleTheme compares the saved theme against it
	 * to decide whether to relaunch.
	 */
	private int oldTheme = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		userdata = new UserData(this);
		// oldTheme is loaded from the same key toggleTheme reads next, so the two always match
		// during onCreate and no relaunch happens on entry.
		oldTheme = userdata.getInt("theme");
		// setTheme inside toggleTheme runs before super.onCreate and setContentView, so the
		// inflated views pick up the chosen style.
		toggleTheme();
		super.onCreate(savedInstanceState);
		// The name is lower-cased before comparing, so "V6" and "v6" both match.
		if(MIUIUtils.getMIUIvname().toLowerCase().equals("v6")){
			
			new UserData(this).setTran();
		}
		setContentView(R.layout.settings);
		layout = (LinearLayout) findViewById(R.id.title_bar);
		if(MIUIUtils.getMIUIvname().toLowerCase().equals("v6")){
			
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// On that v6 branch the title bar is pushed down by a 38-pixel top margin; the value
			// is in raw pixels, not dp.
			param.setMargins(0, 38, 0, 0);
			layout.setLayoutParams(param);
		}
		mRelativeLayout_zimu = (RelativeLayout) findViewById(R.id.zimu);
		mRelativeLayout_huaci = (RelativeLayout) findViewById(R.id.huaci);
		mRelativeLayout_jiancha = (RelativeLayout) findViewById(R.id.version);
		mRelativeLayout_fankui = (RelativeLayout) findViewById(R.id.yonghufankui);
		mRelativeLayout_about = (RelativeLayout) findViewById(R.id.about);
		mRelativeLayout_xiexin = (RelativeLayout) findViewById(R.id.xiexin);

		bg1 = (RadioButton) findViewById(R.id.bg1);
		bg2 = (RadioButton) findViewById(R.id.bg2);
		bg3 = (RadioButton) findViewById(R.id.bg3);
		bg4 = (RadioButton) findViewById(R.id.bg4);

		us = (RadioButton) findViewById(R.id.us);
		uk = (RadioButton) findViewById(R.id.uk);

		english = (RadioButton) findViewById(R.id.english);
		chinese = (RadioButton) findViewById(R.id.chinese);

		// For pron and ench, the value 1, or any value not listed, leaves both buttons unchecked.
		// Only 2 and 3 select a button.
		switch (userdata.getInt("pron")) {
		case 1:
			break;
		case 2:
			uk.setChecked(true);
			break;
		case 3:
			us.setChecked(true);
			break;
		}

		switch (userdata.getInt("ench")) {
		case 1:
			break;
		case 2:
			chinese.setChecked(true);
			break;
		case 3:
			english.setChecked(true);
			break;
		}

		// These setChecked calls run before the listeners below are attached, so restoring the
		// state does not re-save values or trigger a theme relaunch.
		switch (userdata.getInt("theme")) {
		case 1:
			bg1.setChecked(true);
			break;
		case 2:
			bg2.setChecked(true);
			break;
		case 3:
			bg3.setChecked(true);
			break;
		case 4:
			bg4.setChecked(true);
			break;
		}
		// The four language and pronunciation listeners only react to the button becoming checked.
		// The button being unchecked in the same group is ignored, so each change writes exactly
		// one value.
		english.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {

					userdata.saveInt("ench", 3);
				}
			}
		});

		chinese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					userdata.saveInt("ench", 2);
				}
			}
		});

		us.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					userdata.saveInt("pron", 3);
				}
			}
		});

		uk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					userdata.saveInt("pron", 2);
				}
			}
		});

		// Each background button saves its number 1 to 4 and then calls toggleTheme. Because
		// oldTheme still holds the previous number, a different choice relaunches the screen.
		// Choosing the current theme again does nothing further.
		bg1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					userdata.saveInt("theme", 1);
					toggleTheme();
				}
			}
		});

		bg2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					userdata.saveInt("theme", 2);
					toggleTheme();
				}
			}
		});

		bg3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					userdata.saveInt("theme", 3);
					toggleTheme();
				}
			}
		});

		bg4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					userdata.saveInt("theme", 4);
					toggleTheme();
				}
			}
		});
		trans = (ImageView) findViewById(R.id.translate);
		// Any stored value other than "no" shows the switch as on.
		if (userdata.getKey("translate").equals("no")) {
			trans.setBackgroundResource(R.drawable.umeng_socialize_switchimage_unchoose);
		} else {
			trans.setBackgroundResource(R.drawable.umeng_socialize_switchimage_choose);
		}
		noise = (ImageView) findViewById(R.id.noise);
		if (userdata.getKey("noise").equals("no")) {
			noise.setBackgroundResource(R.drawable.umeng_socialize_switchimage_unchoose);
		} else {
			noise.setBackgroundResource(R.drawable.umeng_socialize_switchimage_choose);
		}
		trans.setOnClickListener(this);
		noise.setOnClickListener(this);

		mRelativeLayout_jiancha.setOnClickListener(this);
		mRelativeLayout_fankui.setOnClickListener(this);
		mRelativeLayout_about.setOnClickListener(this);
		mRelativeLayout_xiexin.setOnClickListener(this);
		mRelativeLayout_zimu.setOnClickListener(this);
		mRelativeLayout_huaci.setOnClickListener(this);
		// Handler bound to the UI thread's looper; the showToast runnable below could be posted to
		// it.
		mHandler = new Handler();
	}

	@Override
	public void back(View paramView) {
		this.finish();
	}

	// Applies the saved theme; restarts the activity when it changed.
	private void toggleTheme() {
		int key = userdata.getInt("theme");
		switch (key) {
		case 1:
			setTheme(R.style.bg1);
			break;
		case 2:
			setTheme(R.style.bg2);
			break;
		case 3:
			setTheme(R.style.bg3);
			break;
		case 4:
			setTheme(R.style.bg4);
			break;
		default:
			setTheme(R.style.bg1);
			break;
		}
		if (oldTheme != key) {
			// oldTheme is updated before the relaunch so a second call on this instance with the
			// same saved value will not start another copy.
			oldTheme = key;
			Intent k = new Intent(this, SettingActivity.class);
			k.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(k);
		}
	}

	Runnable showToast = new Runnable() {
		public void run() {
			Toast.makeText(SettingActivity.this, "haha", Toast.LENGTH_LONG)
					.show();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The huaci row and the translate image flip the same "translate" key and the same image,
		// as do the zimu row and the noise image for "noise". Any value other than "no" becomes
		// "no", and "no" becomes "yes".
		case R.id.huaci:
			if (!userdata.getKey("translate").equals("no")) {
				userdata.saveKey("translate", "no");
				trans.setBackgroundResource(R.drawable.umeng_socialize_switchimage_unchoose);
			} else {
				userdata.saveKey("translate", "yes");
				trans.setBackgroundResource(R.drawable.umeng_socialize_switchimage_choose);
			}
			break;
		case R.id.zimu:
			if (!userdata.getKey("noise").equals("no")) {
				userdata.saveKey("noise", "no");
				noise.setBackgroundResource(R.drawable.umeng_socialize_switchimage_unchoose);
			} else {
				userdata.saveKey("noise", "yes");
				noise.setBackgroundResource(R.drawable.umeng_socialize_switchimage_choose);
			}
			break;
		case R.id.translate:
			if (!userdata.getKey("translate").equals("no")) {
				userdata.saveKey("translate", "no");
				trans.setBackgroundResource(R.drawable.umeng_socialize_switchimage_unchoose);
			} else {
				userdata.saveKey("translate", "yes");
				trans.setBackgroundResource(R.drawable.umeng_socialize_switchimage_choose);
			}
			break;
		case R.id.noise:
			if (!userdata.getKey("noise").equals("no")) {
				userdata.saveKey("noise", "no");
				noise.setBackgroundResource(R.drawable.umeng_socialize_switchimage_unchoose);
			} else {
				userdata.saveKey("noise", "yes");
				noise.setBackgroundResource(R.drawable.umeng_socialize_switchimage_choose);
			}
			break;
		case R.id.xiexin:
			mIntent = new Intent(SettingActivity.this, MyappActivity.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.pop_in, R.anim.fade_out);
			break;
		case R.id.version:
			// The update query starts before auto-popup is turned off and the listener is set, so
			// the result reaches the listener only if it comes back after these two calls. Status
			// 0 shows the update dialog, statuses 1 to 3 show a short toast, and any other status
			// shows nothing.
			UmengUpdateAgent.update(this);
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus,
						UpdateResponse updateInfo) {
					switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(SettingActivity.this,
								updateInfo);
						break;
					case 1: // has no update
						Toast.makeText(SettingActivity.this, "Lastest version",
								Toast.LENGTH_SHORT).show();
						break;
					case 2: // none wifi
						Toast.makeText(SettingActivity.this, "Check wifi",
								Toast.LENGTH_SHORT).show();
						break;
					case 3: // time out
						Toast.makeText(SettingActivity.this, "Time out",
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
			});
			break;
		case R.id.about:
			mIntent = new Intent(SettingActivity.this, AboutActivity.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.pop_in, R.anim.fade_out);
			break;
		case R.id.yonghufankui:
			// A new FeedbackAgent is built on each tap and opens its own feedback screen.
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;
		}
	}

}
