/*
 * Lists listening items page by page in a pull-to-refresh recycler view, using a different list
 * type in the query than Card3Fragment. getData signs a request for the current page and enqueues
 * it. Its callback posts message 1, with the body and the page it was made for, or message 0, to
 * mHandler. The handler turns the JSON array into VideoMp4 rows appended to the adapter, or stops
 * load-more. onRefresh returns to page 0 with empty lists, onLoadMore moves one page on, and each
 * then calls getData.
 */
package com.dorletec.myenglish.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.presenter.DiscoverPresenter;
import com.dorletec.myenglish.presenter.contract.DiscoverContract;
import com.dorletec.myenglish.ui.activitys.ListenDetailActivity;
import com.dorletec.myenglish.ui.adapter.SentenceListAdapter3;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.utils.SystemUtil;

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

public class Card4Fragment extends BaseMvpFragment<DiscoverPresenter> implements DiscoverContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Accumulates all pages since the last refresh. Rows are added only by the handler and removed
     * only by onRefresh.
     */
    private SentenceListAdapter3 adapter;

    /**
     * Scratch list for one parsed page, cleared before each parse, so it never holds earlier
     * pages.
     */
    private List<VideoMp4> videos = new ArrayList<>();

    /**
     * Zero-based page to request. onLoadMore increments it, onRefresh sets it to 0 and getData
     * reads it.
     */
    int page = 0;
    /**
     * Page size sent as the size parameter.
     */
    int size = 10;

    /**
     * The body mHandler handles: message 1 carries it, with its page in arg1.
     */
    com.dorletec.myenglish.model.bean.Message message;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        recyclerView.setRefreshListener(this);//下拉刷新
        adapter = new SentenceListAdapter3(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The 8dp gap is converted to pixels for spacing between rows, and headers and footers are
        // not padded.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(mContext, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setMore(R.layout.view_more, this);//滚动到底部加载更多
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position refers to the adapter's full accumulated list, and the detail screen
                // receives that row's id, picture, media URL and title.
                ListenDetailActivity.start(mContext, adapter.getItem(position).id, adapter.getItem(position).pic, adapter.getItem(position).mediaUrl, adapter.getItem(position).title);
            }
        });
        // Requests page 0 once events are set up. It needs the adapter from initView.
        getData();
    }

    private void getData() {


        // With no connection it shows a toast and returns before building any request, so no
        // handler message follows.
        if (!SystemUtil.isNetworkConnected()) {
            EventUtil.showToast(mContext, "请检查网络连接~");
            return;
        }
        String time = System.currentTimeMillis() + "";
        // The signature hashes the millisecond time followed by a fixed suffix, and both travel in
        // the query string.
        String sign = MD5Util.Md5(time + "myenglish");
        // A local copy of page, because the field can change before the reply arrives. mHandler
        // later matches it against page.
        int thisPage = page;
        Request request = new Request.Builder().url("http://listen.iciba.com/listening/wap/list?type=bbc&page=" + page + "&size=" + size + "&time=" + time + "&sign=" + sign).build();
        // Each request gets its own client, with 10-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.
                Builder().
                connectTimeout(10000, TimeUnit.MILLISECONDS).
                readTimeout(10000, TimeUnit.MILLISECONDS).
                writeTimeout(10000, TimeUnit.MILLISECONDS).
                build();
        Call call = client.newCall(request);
        // The callbacks run on an OkHttp worker thread, so they only post messages and leave the
        // adapter to mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                // A transport error or timeout becomes message 0, the same as an empty reply.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole response body as one string and closes it.
                String content = response.body().string();
                System.out.println("content=" + content);
                if (!TextUtils.isEmpty(content)) {
                    com.dorletec.myenglish.model.bean.Message message = new com.dorletec.myenglish.model.bean.Message();
                    message.setContent(content);
                    // Message 1 carries the captured page in arg1 and the wrapped body in obj. For
                    // example, a load-more from page 1 posts arg1 2.
                    mHandler.sendMessage(mHandler.obtainMessage(1, thisPage, 0, message));
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that creates the
     * fragment, so list and adapter work happens there.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                // Every failed or empty load ends here: a toast is shown and load-more is stopped.
                case 0:
                    Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT).show();
                    adapter.stopMore();
                    break;
                // Codes 100, 101 and 200 only toast or do nothing. Code 404 stores an empty string
                // under a token preference key.
                case 100:
                    Toast.makeText(mContext, "上传成功!等待网友投票中", Toast.LENGTH_SHORT).show();
                    break;
                case 101:
                    Toast.makeText(mContext, "上传失败!", Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    break;
                case 404:
                    PreUtils.putString(mContext, "baiduToken", "");
                    break;
                case 1:
                    // A page asked for before a refresh is dropped.
                    if (msg.arg1 != page) break;
                    // Keeps the latest body in the message field, overwriting the previous one.
                    message = (com.dorletec.myenglish.model.bean.Message) msg.obj;
                    if(message!=null && !TextUtils.isEmpty(message.getContent())) {

                        try {
                            // Emptied before parsing because it holds one page at a time. Rows
                            // already shown stay in the adapter.
                            videos.clear();
                            JSONArray array = new JSONArray(message.getContent());
                            for (int i = 0; i < array.length(); i++) {
                                // A non-object element makes obj null and the next optString
                                // throws. The catch sends message 0, and the page adds nothing
                                // because addAll follows the loop.
                                JSONObject obj = array.optJSONObject(i);
                                VideoMp4 v = new VideoMp4();
                                v.id = obj.optString("id");
                                v.pic = obj.optString("smallpic");
                                v.title = obj.optString("title");
                                v.restext = obj.optString("cntitle");
                                v.mediaUrl = obj.optString("mediaUrl");
                                // Seconds become milliseconds as a long, so 1700 gives 1,700,000,
                                // and a missing onlineTime gives 0.
                                v.restime = obj.optLong("onlineTime") * 1000l;
                                v.summary = obj.optString("summary");
                                videos.add(v);
                            }
                            // Zero parsed items counts as a failed load and sends message 0.
                            if (videos.size() > 0) {
                                // The footers are blanked before the rows are appended, and the
                                // load-more listener stays attached.
                                clearFooter();
                                adapter.addAll(videos);
                            } else {
                                mHandler.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(0);
                        }
                    }else {
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
            }

        }
    };

    /**
     * Swaps the more, error and no-more footers for blank Views. setMore keeps this as the
     * listener, so scrolling to the end still calls onLoadMore.
     */
    public void clearFooter() {
        adapter.setMore(new View(mContext), this);
        adapter.setError(new View(mContext));
        adapter.setNoMore(new View(mContext));
    }





    @Override
    public void showError(String msg) {
    }

    @Override
    protected int getLayout() {
        // Inflates the same layout as Card3Fragment, which must hold the recyclerView bound above.
        return R.layout.fragment_card3;
    }

    @Override
    public void refreshFaild(String msg) {
        // Calls the empty hidLoading, then shows msg as a toast only when it is non-empty.
        hidLoading();
        if (!TextUtils.isEmpty(msg)) {
            EventUtil.showToast(mContext, msg);
        }
    }

    @Override
    public int getLastPage() {
        // Saved last page, with 1 as the default. The key is shared with Card3Fragment.
        return PreUtils.getInt(getContext(), "DISCOVERlASTpAGE", 1);
    }

    @Override
    public void setLastPage(int page) {
        PreUtils.putInt(getContext(), "DISCOVERlASTpAGE", page);
    }


    @Override
    public void showContent(List<VideoMp4> videos) {

    }

    @Override
    public void hidLoading() {

    }

    private void nextVideos() {
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Page 0 is set before the lists are cleared and the request is made, so replies tagged
        // with a later page are dropped by the arg1 check. For example, a reply with arg1 2
        // arriving after refresh is ignored.
        page = 0;
        videos.clear();
        adapter.clear();
        getData();
    }

    @Override
    public void onLoadMore() {
        // The adapter calls this when its more footer is reached. page goes up first, for example
        // 1 to 2, then the request is made.
        page++;
        getData();
    }
}
