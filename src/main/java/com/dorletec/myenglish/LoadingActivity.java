/*
 * Modal loading dialog with the loading layout that a tap outside does not dismiss.
 */
package com.dorletec.myenglish;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中的对话框
 */
public class LoadingActivity extends Dialog {

	public LoadingActivity(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.loading);
		setCanceledOnTouchOutside(false);
	}
}
