/*
 * Shows a titled list dialog and reports the tapped index to an OnAlertSelectId callback. It
 * returns the dialog already shown, so callers can dismiss it.
 */
package com.dorletec.myenglish.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 底部选项菜单:点第几项回调第几项,取消回调 items.length
 */
public class MMAlert {

	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	public static Dialog showAlert(Context context, String title, final String[] items, String exit,
			final OnAlertSelectId alertDo) {
		String[] all = items;
		// Exit text is added as a last row at index items.length, so tapping it reports the same
		// index as the 取消 button. Example: 3 items plus exit give rows 0 to 3, and both exit and
		// cancel report 3.
		if (exit != null) {
			all = new String[items.length + 1];
			System.arraycopy(items, 0, all, 0, items.length);
			all[items.length] = exit;
		}
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setItems(all, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDo.onClick(which);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDo.onClick(items.length);
					}
				}).create();
		dialog.show();
		return dialog;
	}
}
