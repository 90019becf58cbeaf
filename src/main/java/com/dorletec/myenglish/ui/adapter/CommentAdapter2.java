/*
 * Binds VideoType comments into item_comment2 rows and lets the user vote on each comment once
 * from this device. Both vote buttons post the same signed form to one server script and differ
 * only in the yes field: 1 for tv_yes, 0 for tv_no. When a response arrives, the vote is recorded
 * in PreUtils under the comment's dataId, and message 1 is posted to the shared mHandler, which
 * shows the thanks toast on the thread that built the adapter. Every row writes the response body
 * into the one adapter-wide content field.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommentAdapter2 extends RecyclerArrayAdapter<VideoType> {
    /**
     * Holds the last response body from either vote button; each reply overwrites it on OkHttp's
     * callback thread.
     */
    String content = "";

    public CommentAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    Spanned sp;
    /**
     * Built with the no-arg constructor, so it is bound to the looper of the thread that
     * constructs the adapter; the network callbacks post to it so the toast is not shown from
     * OkHttp's thread. what 1 shows the thanks toast, what 0 an error toast, and any other value
     * is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    EventUtil.showToast(getContext(), "出错");
                    break;
                case 1:
                    EventUtil.showToast(getContext(), "谢谢反馈!");

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Row views are resolved once per holder through $() and reused across binds.
     */
    class CommentViewHolder extends BaseViewHolder<VideoType> {
        RoundedImageView avatar = $(R.id.avatar);
        TextView tv_nick = $(R.id.tv_nick);
        TextView tv_time = $(R.id.tv_time);
        TextView tv_like = $(R.id.tv_like);
        TextView tv_yes = $(R.id.tv_yes);
        TextView tv_no = $(R.id.tv_no);
        TextView tv_comment = $(R.id.tv_comment);

        public CommentViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_comment2);
        }

        @Override
        public void setData(final VideoType data) {
            tv_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A missing item or an empty dataId leaves nothing to vote on, so the click is
                    // ignored.
                    if (null == data) {
                        return;
                    }
                    final String commentId = data.dataId;
                    if (TextUtils.isEmpty(commentId)) {
                        return;
                    }
                    // Any non-empty stored value for this commentId means a vote already got a
                    // response, so only a toast is shown; both buttons share this key, so a vote
                    // of either kind blocks the other.
                    if (!TextUtils.isEmpty(PreUtils.getString(getContext(),
                            commentId, ""))) {
                        EventUtil.showToast(getContext(), "已反馈!");
                        return;
                    }
                    // The device identifier is taken from SystemUtils only once and cached under
                    // "imei", so later votes send the same value.
                    String imei = PreUtils.getString(getContext(), "imei", "");
                    if (TextUtils.isEmpty(imei)) {
                        imei = SystemUtils.getSerialNumber(getContext());
                        PreUtils.putString(getContext(), "imei", imei);
                    }
                    // sign is the MD5 of the millisecond timestamp, the identifier and a fixed
                    // suffix, concatenated in that order; the same time string is sent alongside
                    // so the receiver can recompute it.
                    String time = System.currentTimeMillis() + "";
                    String s = MD5Util.Md5(time + imei + "myenglish");
                    // yes=0 marks this button's vote as the negative one.
                    FormBody formbody = new FormBody.Builder().add("imei", imei)
                            .add("yes", "0").add("time", time).add("sign", s)
                            .add("commentId", commentId).build();
                    Request request = new Request.Builder()
                            .url("http://203.0.113.10:81/youku/myenglish/yesorno.php").post(formbody).build();
                    // A new client is built per click, with 10-second connect, read and write
                    // timeouts.
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                            .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                            .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS).build();
                    httpClient.newCall(request).enqueue(new Callback() {

                        @Override
                        public void onResponse(Call arg0, Response response)
                                throws IOException {
                            // Reading the body consumes it. onResponse runs for any HTTP reply, so
                            // the vote is stored locally whatever the status code.
                            content = response.body().string();
                            System.out.println("content=" + content);
                            PreUtils.putString(getContext(), commentId, "yes");
                            mHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(Call arg0, IOException e) {
                            System.out.println("IOException=" + e.toString());

                        }
                    });

                }
            });

            // Same flow as tv_no, except the form carries yes=1.
            tv_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null == data) {
                        return;
                    }
                    final String commentId = data.dataId;
                    if (TextUtils.isEmpty(commentId)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(PreUtils.getString(getContext(),
                            commentId, ""))) {
                        EventUtil.showToast(getContext(), "已反馈!");
                        return;
                    }
                    String imei = PreUtils.getString(getContext(), "imei", "");
                    if (TextUtils.isEmpty(imei)) {
                        imei = SystemUtils.getSerialNumber(getContext());
                        PreUtils.putString(getContext(), "imei", imei);
                    }
                    String time = System.currentTimeMillis() + "";
                    String s = MD5Util.Md5(time + imei + "myenglish");
                    FormBody formbody = new FormBody.Builder().add("imei", imei)
                            .add("yes", "1").add("time", time).add("sign", s)
                            .add("commentId", commentId).build();
                    Request request = new Request.Builder()
                            .url("http://203.0.113.10:81/youku/myenglish/yesorno.php").post(formbody).build();
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                            .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                            .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS).build();
                    httpClient.newCall(request).enqueue(new Callback() {

                        @Override
                        public void onResponse(Call arg0, Response response)
                                throws IOException {
                            content = response.body().string();
                            System.out.println("content=" + content);
                            PreUtils.putString(getContext(), commentId, "yes");
                            mHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(Call arg0, IOException e) {
                            System.out.println("IOException=" + e.toString());

                        }
                    });

                }
            });
            // The nickname comes from msg; text, counters and time are written only when
            // description is non-empty, with score on tv_no and likeNum on tv_yes.
            if (!TextUtils.isEmpty(data.msg)) {
                tv_nick.setText(data.msg);
            }
            if (!TextUtils.isEmpty(data.description)) {
                tv_comment.setText(data.description);
                tv_no.setText(data.score);
                tv_yes.setText(data.likeNum);
                tv_time.setText(data.airTime);
            }
            // The avatar is loaded only when a picture URL is present.
            if (!TextUtils.isEmpty(data.userPic)) {
                ImageLoader.load(getContext(), data.userPic, avatar);

            }
        }
    }
}
