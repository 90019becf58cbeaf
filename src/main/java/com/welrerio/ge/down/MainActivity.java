/*
 * Runs a download screen. onCreate finds the input, progress and status views, starts DownService
 * and binds to it through ServiceConnectionImpl, then attaches the start and cancel click
 * listeners. Progress updates go through a DownHandler held in handler, which sendMessage feeds
 * with a bare what code such as UPDATE_DOWN_MESS. setDownListener dereferences downService, which
 * starts null, so it may only be called after the field has been assigned.
 */
package com.welrerio.ge.down;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrerio.ge.bean.DownBean;
import com.welrerio.ge.service.DownService;
import com.welrerio.ge.util.MMYLog;
import com.dorletec.myenglish.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MainActivity extends Activity
{
	/**
	 * Message code that tells the handler to refresh the download text.
	 */
	static final int UPDATE_DOWN_MESS = 1;
	// 给线程和Activity间定的消息
	private Button button;
	private Button cancel = null;
	EditText edit = null;
	EditText title = null;
	DownService downService = null;
	TextView tv_down_mess = null;
	TextView tv_downSpeed = null;
	ProgressBar pb_downloadbar = null;
	StringBuilder sb = new StringBuilder();
	DownBean downBean = null;

	Handler handler = new DownHandler(this);

	private void log(String msg)
	{
		MMYLog.i(MainActivity.this.getClass().toString(), msg);
	}

	private void log(Throwable e)
	{
		MMYLog.e(MainActivity.this.getClass().toString(), e);
	}

	/**
	 * The service is both started and bound, so it keeps running after the binding is released
	 * until it is stopped.
	 */
	private void binService()
	{
		Intent intent = new Intent(MainActivity.this, DownService.class);// 要启动的Service
		startService(intent);// 启动服务

		ServiceConnection conn = new ServiceConnectionImpl(MainActivity.this);
		this.bindService(intent, conn, Context.BIND_AUTO_CREATE);// 绑定服务
	}

	/**
	 * Formats a byte count as kilobytes with one decimal or, above 1024 K, megabytes with two.
	 * Examples: 1536 gives k = 1.5, so "1.5K". 3145728 gives k = 3072, which is over 1024, so 3072
	 * / 1024 = 3 and the result is "3.00M". 512 gives ".5K" because "#." drops the leading zero.
	 * Zero or a negative count returns an empty string.
	 */
	public static String round(double bytes)
	{
		String result = "";
		if (bytes > 0)
		{
			DecimalFormat df = new DecimalFormat("#.0");
			double k = bytes / 1024;
			if (k > 1024)
			{
				DecimalFormat md = new DecimalFormat("#.00");
				result = md.format(new BigDecimal(k / 1024)) + "M";
			} else
			{
				result = df.format(new BigDecimal(k)) + "K";
			}
		}
		return result;

	}

	/**
	 * Takes a pooled Message from the handler and sets only its what field.
	 */
	final void sendMessage(int what)
	{
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}

	final void setDownListener()
	{
		downService.setOnDownListener(new DownListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		button = (Button) findViewById(R.id.button);
		title = (EditText) findViewById(R.id.title);
		edit = (EditText) findViewById(R.id.edit);
		button = (Button) findViewById(R.id.button);
		cancel = (Button) findViewById(R.id.cancel);
		pb_downloadbar = (ProgressBar) findViewById(R.id.pb_downloadbar);
		tv_down_mess = (TextView) findViewById(R.id.tv_down_mess);
		tv_downSpeed = (TextView) findViewById(R.id.tv_downSpeed);
		binService();
		cancel.setOnClickListener(new CancelClickListener(MainActivity.this));

		button.setOnClickListener(new ButtonClickListener(MainActivity.this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// Ends the app's own process before super.onDestroy, so nothing after this line can be
		// counted on to run.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

}
