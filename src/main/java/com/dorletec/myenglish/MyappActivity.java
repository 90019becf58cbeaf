/*
 * Shows the app name followed by " V" and the installed versionName, read from the package
 * manager.
 */
package com.dorletec.myenglish;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dorletec.myenglish.util.UserData;

/**
 * 我的应用:本开发者的应用及其版本
 */
public class MyappActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UserData userdata = new UserData(this);
		userdata.toggleTheme(userdata.getInt("theme"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myapp);
		// Stays empty if the package lookup fails, so the title then ends in a bare " V".
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.myapp_name)).setText(getString(R.string.app_name) + " V" + version);
	}
}
