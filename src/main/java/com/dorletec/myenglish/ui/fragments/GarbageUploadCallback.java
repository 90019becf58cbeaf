/*
 * Handles the confirm button of the upload dialog: it posts the item name and picture as a form to
 * the upload endpoint, together with a device id, the app version, the phone model, a timestamp
 * and a signature. The reply body is stored in the fragment's content field. The outcome then goes
 * to the fragment's mHandler as message 100 when any response arrives, or as message 101 on a
 * network failure, and the handler turns it into a toast.
 */
package com.dorletec.myenglish.ui.fragments;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.SystemUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class GarbageUploadCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * The fragment whose mHandler receives the result codes and whose content field receives the
     * reply body; both are used from the network callback thread.
     */
    final TranslateFragment fragment;
    /**
     * Captured when the dialog is built, so the upload sends the values that existed at that
     * moment.
     */
    final String garbagename, pic;

    GarbageUploadCallback(TranslateFragment fragment, String garbagename, String pic) {
        this.fragment = fragment;
        this.garbagename = garbagename;
        this.pic = pic;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The device id is read from preferences and written back the first time, so this upload
        // and checkName send the same value under the shared "imei" key.
        String imei = PreUtils.getString(fragment.getContext(), "imei", "");
        if (TextUtils.isEmpty(imei)) {
            imei = SystemUtils.getSerialNumber(fragment.getContext());
            PreUtils.putString(fragment.getContext(), "imei", imei);
        }
        String requestTime1 = System.currentTimeMillis() + "";
        String sign = MD5Util.Md5(requestTime1 + imei + "UPLOAD_SIGN_SALT");
        FormBody requestBody = new FormBody.Builder()
                .add("imei", imei)
                .add("version", SystemUtils.getAppVersion(fragment.getContext()))
                .add("time", requestTime1)
                .add("sign", sign)
                .add("garbagename", garbagename)
                .add("pic", pic)
                .add("phonetype", SystemUtils.getModel(fragment.getContext()))
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:81/youku/garbage/addgarbage.php")
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // enqueue runs the request off the calling thread; results reach the UI only through
        // mHandler.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                fragment.mHandler.sendEmptyMessage(101);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is stored before message 100 is sent, so the handler can read it. Any
                // response, whatever its status code, is reported as 100.
                fragment.content = response.body().string();
                System.out.println("content=" + fragment.content);
                fragment.mHandler.sendEmptyMessage(100);
            }
        });
    }
}
