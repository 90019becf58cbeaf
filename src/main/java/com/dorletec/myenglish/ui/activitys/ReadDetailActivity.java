/*
 * Shows one community comment. It reads a comment id, user id and title from the launching intent
 * and, when an id is present, fetches the comment over HTTP on an OkHttp background thread. The
 * network callback stores the raw response body in the shared message field and posts a what-code
 * to mHandler. The handler runs on the main thread, hides the loading view, and either renders the
 * comment's text and image (code 1) or shows a short toast (code 0). Callers should launch it
 * through start so the three extras use the keys that getIntentData reads.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.Message;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.SystemUtil;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.theme.ColorTextView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ReadDetailActivity extends SwipeBackActivity {

    /**
     * Holds the raw JSON response body, not parsed fields; it is written by the OkHttp callback
     * thread and read in mHandler's code-1 branch.
     */
    Message message;

    String title = "";
    String commentUserId = "";
    String commentId = "";

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.title_name)
    ColorTextView titleName;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;

    @BindView(R.id.circle_loading)
    LVGhost mLoading;

    @Override
    protected void initInject() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_read_detail;
    }

    @Override
    protected void getIntentData() {
        // getStringExtra returns null for a missing key, so these fields can become null despite
        // their empty defaults; the keys must match those written in start.
        title = getIntent().getStringExtra("title");
        commentUserId = getIntent().getStringExtra("commentUserId");
        commentId = getIntent().getStringExtra("commentId");
    }

    @Override
    protected void initView() {
        try {
            titleName.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlCollect.setVisibility(View.GONE);
        txt.setMovementMethod(ScrollingMovementMethod.getInstance());
        txt.setTextIsSelectable(true);// 让TextView的文本内容能够被复制

        // TextUtils.isEmpty treats null and "" alike, so without a comment id no request is made
        // and the text stays empty.
        if (!TextUtils.isEmpty(commentId)) {
            mLoading.setVisibility(View.VISIBLE);
            getData(commentId, commentUserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages already queued, so they are not dispatched after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @OnClick({R.id.rl_collect})
    public void collect() {
        try {
            collectZuowen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void collectZuowen() {

    }

    /**
     * A Handler built this way binds to the looper of the thread constructing the activity, the
     * main thread, so dispatchMessage may touch views even though the OkHttp callbacks post from a
     * background thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);

            // Every outcome hides the loader, including a code 0 that the code-1 branch re-sends
            // after a failure.
            mLoading.setVisibility(View.GONE);

            switch (msg.what) {

                case 0:
                    Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT).show();
                    break;

                case 1:

                    if (message != null) {

                        if (!TextUtils.isEmpty(message.getContent())) {

                            try {
                                JSONObject dataJson = new JSONObject(message.getContent());
                                // If the body has no "comment" object, optJSONObject returns null
                                // and the next line throws; the catch turns that into a code 0.
                                JSONObject jsonComment = dataJson.optJSONObject("comment");
                                String text = jsonComment.optString("text");
                                // "_l_" marks a line break and "_p_" is dropped, so "a_l_b_p_"
                                // renders as "a" and "b" on two lines.
                                if (text.contains("_l_")) text = text.replace("_l_", "\n");
                                if (text.contains("_p_")) text = text.replace("_p_", "");
                                txt.setText(text);

                                String imageUrl = jsonComment.optString("imageUrl");

                                // optString returns "" when imageUrl is absent, so the loader
                                // receives an empty string rather than null.
                                ImageLoader.load(ReadDetailActivity.this,imageUrl,image);

                            } catch (Exception e) {
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(0);
                            }

                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }

                    break;
            }
        }
    };

    /**
     * The only code shown that writes these extras; the argument order differs from getData's,
     * which takes commentId before commentUserId.
     */
    public static void start(Context mContext, String commentId, String commentUserId, String title) {

        Intent intent = new Intent(mContext, ReadDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("commentUserId", commentUserId);
        intent.putExtra("title", title);

        mContext.startActivity(intent);

    }

    private void getData(String commentId, String commentUserId) {

        // Offline, the method returns before any handler message is sent, so it hides the loader
        // itself.
        if (!SystemUtil.isNetworkConnected()) {
            EventUtil.showToast(mContext, "请检查网络连接~");
            mLoading.setVisibility(View.GONE);
            return;
        }

        // The request carries the current epoch milliseconds as text and an MD5 signature of that
        // text joined with a fixed suffix, so each call's sign changes with its time.
        String time = System.currentTimeMillis() + "";
        String sign = MD5Util.Md5(time + "myenglish");

        String dailyUrl = "http://service.iciba.com/community/inner/wap/one?commentId=" + commentId + "&commentUserId=" + commentUserId + "&time=" + time + "&sign=" + sign;

        Request request = new Request.Builder()
                .url(dailyUrl)
                .build();

        // Connect, read and write each time out after 10,000 ms; a new client is built on every
        // call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000l, TimeUnit.MILLISECONDS)
                .readTimeout(10000l, TimeUnit.MILLISECONDS)
                .writeTimeout(10000l, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = builder.build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                System.out.println("IOException=" + e.toString());
                // Timeouts and connection errors reach the user only as the code-0 toast.
                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on OkHttp's thread, and any non-empty body counts as success
                // here; whether it is valid JSON is only checked later in the handler.
                String content = response.body().string();
                System.out.println("content=" + content);
                if (!TextUtils.isEmpty(content)) {

                    message = new Message();
                    message.setContent(content);
                    mHandler.sendEmptyMessage(1);
                } else {

                    mHandler.sendEmptyMessage(0);
                }

            }
        });

    }

    @Override
    public void showError(String msg) {

    }
}
