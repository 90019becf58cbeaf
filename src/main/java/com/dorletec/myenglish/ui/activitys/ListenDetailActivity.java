/*
 * Shows a listening lesson. start packs id, pic, mp3 and title into an intent, getIntentData reads
 * them back, and initView sets up the title, list, poster and audio player, then fetches the
 * lesson text if an id is present. getData sends a signed OkHttp request, and its callback stores
 * the body in the shared message field and posts 0 or 1 to mHandler. mHandler hides the loading
 * view and either shows a toast or parses the entries into Word items for the adapter. onDestroy
 * clears pending handler messages and releases playback.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.Word;
import com.dorletec.myenglish.ui.adapter.ListenDetailListAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.utils.SystemUtil;
import com.dorletec.myenglish.widget.JzvdStdMp3;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.theme.ColorTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 听力课程界面的详细页面
 */

public class ListenDetailActivity extends SwipeBackActivity {


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.title_name)
    ColorTextView titleName;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    ListenDetailListAdapter mAdapter;
    /**
     * Every parsed entry is appended here, and the whole list is then passed to the adapter's
     * addAll.
     */
    List<Word> words = new ArrayList<>();
    /**
     * These start as empty strings, but getIntentData replaces them with getStringExtra results,
     * which are null for absent extras; TextUtils.isEmpty treats null and "" alike.
     */
    String title = "";
    String pic = "";
    String mp3 = "";
    String id ="";

    @BindView(R.id.circle_loading)
    LVGhost mLoading;

    @Override
    protected int getLayout() {
        return R.layout.activity_listen_detail;
    }

    @Override
    protected void initInject() {

    }

    @BindView(R.id.videoplayer)
    JzvdStdMp3 videoplayer;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void initView() {

        // The try block keeps a failure in setText from stopping the rest of initView.
        try {
            titleName.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hiding the collect row leaves no visible view for the rl_collect click binding on this
        // screen.
        rlCollect.setVisibility(View.GONE);

        recyclerView.setAdapterWithProgress(mAdapter = new ListenDetailListAdapter(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The spacing is 8 dp converted to pixels, applied on the edges and at the start but not
        // around headers or footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(mContext, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);


        // Without an id, no request is made and the loading view keeps its layout visibility.
        if (!TextUtils.isEmpty(id)){
            mLoading.setVisibility(View.VISIBLE);
            getData(id);
        }

        // Poster and player setup do not depend on the text fetch, and each is skipped when its
        // value is null or empty.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoader.load(mContext, pic, videoplayer.posterImageView);
        }

        if (!TextUtils.isEmpty(mp3)) {
            System.out.println("testurl===" + mp3);
            videoplayer.setUp(mp3, title);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops the handler from touching views or showing toasts after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        Jzvd.releaseAllVideos();
    }

    private void getData(String id) {


        // Offline: show a toast, hide the loading view and return before any request is built.
        if (!SystemUtil.isNetworkConnected()) {
            EventUtil.showToast(mContext, "请检查网络连接~");
            mLoading.setVisibility(View.GONE);
            return;
        }
        // The signature is the MD5 of the millisecond time followed by a fixed suffix, and the
        // same time string is sent as the time parameter.
        String time = System.currentTimeMillis() + "";
        String sign = time + "myenglish";
        //签名
        sign = MD5Util.Md5(sign);


        // id fills both the id and commentUserId parameters.
        final String url = "http://listen.iciba.com/listening/wap/content?id=" + id + "&commentUserId="+id+"&time=" + time + "&sign=" + sign;
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Each call builds a new client with 10-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // OkHttp runs these callbacks off the main thread, so they reach the views only through
        // mHandler.
        client.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());

                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body, and any non-empty body takes the success path.
                final String content = response.body().string();
                System.out.println("content=" + content);

                if (!TextUtils.isEmpty(content)) {
                    // The body is stored in the field before message 1 is posted, so the handler
                    // can read it on the main thread.
                    message = new com.dorletec.myenglish.model.bean.Message();
                    message.setContent(content);
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }

            }
        });
    }

    com.dorletec.myenglish.model.bean.Message message;

    /**
     * The handler is created with the activity, so it runs on the main looper. Because the
     * override runs after super, every message hides the loading view first, whatever its what
     * value.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            mLoading.setVisibility(View.GONE);
            switch (msg.what) {

                // Case 0 covers a network failure, an empty body and any parse failure posted back
                // from case 1.
                case 0:

                    Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT).show();
                    break;

                case 1:

                    if (message != null) {

                        if (!TextUtils.isEmpty(message.getContent())) {

                            try {

                                // Expects an object with a content array of objects holding en and
                                // zh strings. For example, {"content":[{"en":"hello","zh":"X"}]}
                                // yields one Word with word "hello" and means "X". optString gives
                                // "" for a missing key. If content is absent, optJSONArray returns
                                // null, length() throws, and the catch posts message 0.
                                JSONObject jsonObject = new JSONObject(message.getContent());
                                JSONArray jsonArray = jsonObject.optJSONArray("content");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    Word word = new Word();
                                    word.setMeans(jsonObject1.optString("zh"));
                                    word.setWord(jsonObject1.optString("en"));
                                    words.add(word);
                                }

                                mAdapter.addAll(words);


                            } catch (Exception e) {
                                e.printStackTrace();
                                // Posting 0 from inside the handler queues a second pass, which
                                // shows the toast.
                                mHandler.sendEmptyMessage(0);
                            }
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    @OnClick(R.id.rl_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        mp3 = getIntent().getStringExtra("mp3");
        pic = getIntent().getStringExtra("pic");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick(R.id.rl_collect)
    public void collect() {
        try {
            collectZuowen();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static launcher. The extra keys must match the ones getIntentData reads.
     */
    public static void start(Context context, String id, String pic,String mp3,String title) {

        Intent intent = new Intent(context, ListenDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pic", pic);
        intent.putExtra("mp3", mp3);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void collectZuowen() {

    }
}
