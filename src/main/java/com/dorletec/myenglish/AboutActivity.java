/*
 * Shows the about screen. It applies the saved theme first, then inflates the layout, gives the
 * header extra room on MIUI V6, loads a bundled HTML page into a WebView and makes the back button
 * close the activity.
 */
package com.dorletec.myenglish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorletec.myenglish.util.MIUIUtils;
import com.dorletec.myenglish.util.UserData;

public class AboutActivity extends Activity{

	private Button fanhui;					//返回按钮
	private LinearLayout layout;            //V6系统要预留取出banner的空间
	private UserData userdata;			    //用于主题切换
	private int Theme = 0;                  //主题切换标志量
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The stored theme value is read and handed to toggleTheme before super.onCreate and
		// setContentView, so whatever it sets is in place when the layout inflates.
		userdata = new UserData(this);    //用于主题切换
		Theme = userdata.getInt("theme");  //读取主题切换共享数据
		userdata.toggleTheme(Theme);
	
		super.onCreate(savedInstanceState);
		
		if(MIUIUtils.getMIUIvname().toLowerCase().equals("v6"))
	    	 userdata.setTran();		//小米V6系统要加上此句
		
		setContentView(R.layout.setting_guanyu);
		
		layout = (LinearLayout) findViewById(R.id.loginTop_guanyu);
		if(MIUIUtils.getMIUIvname().toLowerCase().equals("v6"))
		{
			// Replaces the header's layout params outright; the 35 top margin is in raw pixels,
			// not dp.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        param.setMargins(0, 35, 0, 0);
	        layout.setLayoutParams(param);
		}
		
		initView();
	}

	
	private void initView() {
		fanhui = (Button) findViewById(R.id.guanyuqibai_back);
		WebView webView = (WebView) findViewById(R.id.webView1);
		
		//  /android_asset("文件存放的位置")/名字
		webView.loadUrl("file:///android_asset/about.html");

		MyOnclickListener mOnclickListener = new MyOnclickListener();
		fanhui.setOnClickListener(mOnclickListener);
	}

	
	private class MyOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the back button is handled; clicks from any other id do nothing.
			switch (v.getId()) {
			case R.id.guanyuqibai_back:
				finish();
				break;
			}

		}
	}
}
