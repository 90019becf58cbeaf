/*
 * Renders VideoType entries as comment rows and lets the user upload a row's name and picture.
 * Each row shows the name, a match percentage taken from score, an HTML description with images,
 * and an avatar. Tapping tv_no opens a confirm dialog whose positive button posts a signed form
 * through OkHttp. The network callback stores the reply body in the adapter field content and
 * signals mHandler, which parses the JSON code and shows a toast. content is shared by every row,
 * so it holds whichever reply arrived last.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.SystemUtils;
import com.dorletec.myenglish.utils.ThemeUtils;
import com.dorletec.myenglish.widget.DetailImageGetter;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerArrayAdapter<VideoType> {
    public CommentAdapter(Context context) {
        super(context);
    }
    /**
     * Written on the OkHttp callback thread and read by mHandler when message 1 arrives.
     */
    String content = "";
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    class CommentViewHolder extends BaseViewHolder<VideoType> {

        RoundedImageView avatar;
        TextView tv_nick;
        TextView tv_time;
        TextView tv_like;
        TextView tv_yes;
        TextView tv_no;
        TextView tv_comment;

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment);
            avatar = $(R.id.avatar);
            tv_nick = $(R.id.tv_nick);
            tv_time = $(R.id.tv_time);
            tv_like = $(R.id.tv_like);
            tv_yes = $(R.id.tv_yes);
            tv_no = $(R.id.tv_no);
            tv_comment = $(R.id.tv_comment);

        }

        @Override
        public void setData(VideoType data) {
            // The listener is replaced each time the holder is rebound, so it always captures the
            // data currently shown in this row.
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and picture are captured when the dialog opens; a null picture is later
                    // sent as an empty field.
                    final String garbagename=data.msg;
                    final String pic=data.userPic;
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.tips)
                            .titleColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorPrimary))
                            .content(R.string.uploadpic)
                            .icon(getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                            .contentColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorPrimary))
                            .positiveText(R.string.queren)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                   // Uses the same cached "imei" preference as the collection
                                   // screen, filling it from the serial number on first use.
                                   String mac_imei= PreUtils.getString(getContext(), "imei", "");
                                    if (TextUtils.isEmpty(mac_imei)) {
                                        mac_imei = SystemUtils.getSerialNumber(getContext());
                                        PreUtils.putString(getContext(), "imei", mac_imei);
                                    }
                                    // sign is the MD5 of the millisecond timestamp, the device id
                                    // and a fixed suffix, concatenated in that order, and the same
                                    // timestamp string is sent in the time field.
                                    String times=System.currentTimeMillis()+"";
                                    String sign= MD5Util.Md5(times+ mac_imei+"garbage");
                                    RequestBody formBody = new FormBody.Builder()
                                            .add("imei",mac_imei)
                                            .add("version", SystemUtils.getAppVersion(getContext()))
                                            .add("time", times)
                                            .add("sign",sign)
                                            .add("garbagename", garbagename)
                                            .add("pic", pic == null ? "" : pic)
                                            .add("phonetype", SystemUtils.getModel(getContext()))
                                            .build();
                                    final Request request = new Request.Builder().url("http://203.0.113.10:81/youku/garbage/addgarbage.php").post(formBody).build();
                                    // A new client is built for each upload, each with 10-second
                                    // connect, read and write timeouts.
                                    OkHttpClient client = new OkHttpClient.Builder()
                                            .connectTimeout(10000, TimeUnit.MILLISECONDS)
                                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                                            .writeTimeout(10000, TimeUnit.MILLISECONDS)
                                            .build();
                                    // enqueue runs the call asynchronously, and OkHttp delivers
                                    // these callbacks on a background thread, which is why the
                                    // result goes through mHandler before any toast is shown.
                                    client.newCall(request).enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            // A network failure is only printed; no toast is
                                            // shown.
                                            System.out.println("IOException="+e.toString());
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            // The body is read once into content before message 1
                                            // is sent, so the handler parses this reply.
                                            content = response.body().string();
                                            System.out.println("content="+content);
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    });
                                }
                            }).negativeText(R.string.close).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
            try {
                // Percent format with at least two fraction digits, so a score of "0.8567" shows
                // as 85.67%. A null or non-numeric score throws into the catch, and tv_yes keeps
                // its previous text.
                NumberFormat nf = NumberFormat.getPercentInstance();
                nf.setMinimumFractionDigits(2);
                Double aDouble = Double.valueOf(data.score);
                System.out.println("百分数："+nf.format(aDouble));
                tv_yes.setText("匹配度："+nf.format(aDouble));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取相关名称
            if (!TextUtils.isEmpty(data.msg)) {
                tv_nick.setText(data.msg);
            }
            //获取评论
            if (!TextUtils.isEmpty(data.description)) {
                DetailImageGetter imgGetter = new DetailImageGetter(getContext(), tv_comment);
                // API 24 and above use the overload that takes flags; older versions use the
                // legacy form. Both pass imgGetter, so image tags in the description are resolved
                // through DetailImageGetter for tv_comment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_comment.setText(Html.fromHtml(data.description, Html.FROM_HTML_MODE_COMPACT, imgGetter, null));
                } else {
                    tv_comment.setText(Html.fromHtml(data.description, imgGetter, null));
                }
            }

            // The avatar is loaded only for a non-empty URL; otherwise the view keeps whatever it
            // last showed.
            if (!TextUtils.isEmpty(data.userPic)) {
                ImageLoader.load(getContext(), data.userPic, avatar);
            }
        }
    }

    Spanned sp;

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the adapter. Messages are handled by overriding dispatchMessage directly.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    EventUtil.showToast(getContext(),"上传出错");
                    break;

                case 1:
                    try {
                        // optString returns an empty string when code is missing, which falls to
                        // the generic error toast. 200 shows the success toast and 201 the
                        // already-uploaded toast.
                        String code = new JSONObject(content).optString("code");
                        if(code.equals("200")){
                            EventUtil.showToast(getContext(), "上传成功!");
                        }else if(code.equals("201")){
                            EventUtil.showToast(getContext(), "该物品名称已上传!");
                        }else{
                            EventUtil.showToast(getContext(), "上传服务器出错");
                        }

                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed, and no toast is shown.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
