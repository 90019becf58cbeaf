/*
 * Modal dialog showing the dialog_privacy layout. Back presses and outside taps cannot dismiss it,
 * so code must dismiss it explicitly.
 */
package com.dorletec.myenglish.ui.activitys;

import android.app.Dialog;
import android.content.Context;

import com.dorletec.myenglish.R;

/**
 * 首次启动的用户协议和隐私政策弹窗
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
