/*
 * Splash screen: shows the app version name and the saved "dailysentence", warns when there is no
 * connection, creates the video and sound folders, and installs the bundled database from
 * R.raw.english. When the install listener fires, the load runnable runs on a new thread: it waits
 * two seconds and loads three sound effects with ids 1 to 3. It then signals mHandler, which opens
 * DesktopActivity on the UI thread and finishes this screen so Back does not return to it.
 */
package com.dorletec.myenglish;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.myenglish.util.DBSource;
import com.dorletec.myenglish.util.PlaySoundPool;
import com.dorletec.myenglish.util.UserData;

import java.io.File;

public class SplanshActivity extends BaseActivity {
	TextView version;
	TextView mEn;
	LinearLayout layout;
	/**
	 * Stays "" if the package lookup fails, so the version label shows blank text.
	 */
	String v = "";
	private PlaySoundPool playSoundPool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splansh);
        PackageManager packageManager = getPackageManager();
		playSoundPool = new PlaySoundPool(this);
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			v = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		version = (TextView) findViewById(R.id.textView3);
		mEn = (TextView) findViewById(R.id.textView2);
		version.setText("" + v);
		mEn.setText(new UserData(this).getKey("dailysentence"));
		if (!UserData.hasInternet(this)) {
			showToast("No wifi,some functions will be invalid", Toast.LENGTH_LONG);
		}
		// Folder creation errors are swallowed here and inside createFolder, so the database
		// install below still runs.
		try {
			createFolder();
		} catch (Exception e) {
		}
		DBSource dbsource = new DBSource(this, R.raw.english);
		// The listener is registered before InstallDatabase is called so the completion callback
		// is not missed.
		dbsource.setOnDBInstalledListener(new DBSource.OnDBInstalledListener() {

			@Override
			public void OnDBInstalled() {
				new Thread(load).start();
			}
		});
		dbsource.InstallDatabase();

	}
	
 
	/**
	 * Created while the activity is constructed on the UI thread, so the navigation runs there;
	 * the message's contents are ignored.
	 */
	Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			Intent intent = new Intent(SplanshActivity.this,
					DesktopActivity.class);
			SplanshActivity.this.startActivity(intent);
			SplanshActivity.this.finish();
		};
	};
	// Waits, loads the sound effects, then opens the desktop screen.
	Runnable load = new Runnable() {
		@Override
		public void run() {
			try {

				Thread.sleep(2000);
				System.out.println("load music");
				playSoundPool.loadSfx(R.raw.nomoney, "nomoney", 1);
				playSoundPool.loadSfx(R.raw.click, "click", 2);
				playSoundPool.loadSfx(R.raw.shuffle, "shuffle", 3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mHandler.sendEmptyMessage(0);
		}
	};

	private void createFolder() {
		try {
			File file = new File(UserData.VIDEO_PATH);
			if (!file.exists())
				file.mkdirs();
			file = new File(UserData.SOUND_PATH);
			if (!file.exists())
				file.mkdirs();
		} catch (Exception e) {
		}
	}

}
