/*
 * Shows a paged list of listening items in a pull-to-refresh recycler view, fetching each page
 * over HTTP and appending it to the adapter. getData builds a timestamped, signed request for the
 * current page and sends it asynchronously. The OkHttp callback never touches views. It posts to
 * mHandler either message 1, carrying the raw body and its page number, or message 0 for a failure
 * or an empty reply. The handler parses the JSON array into VideoMp4 items and appends them, or
 * stops load-more. onRefresh resets page to 0 and clears the lists, onLoadMore advances page, and
 * both then call getData again.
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

public class Card3Fragment extends BaseMvpFragment<DiscoverPresenter> implements DiscoverContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Holds every page loaded since the last refresh: the handler appends to it and onRefresh
     * clears it.
     */
    private SentenceListAdapter3 adapter;

    /**
     * Holds only the most recently parsed page, because the handler clears it before each parse,
     * so it is not the full list on screen.
     */
    private List<VideoMp4> videos = new ArrayList<>();

    /**
     * Zero-based index of the page to request next. getData reads it, onLoadMore increments it and
     * onRefresh resets it to 0.
     */
    int page = 0;
    /**
     * Items asked for per page, sent as the size query parameter.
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
        // Converts 8dp to pixels for the gap between rows. Headers and footers get no padding.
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

                // position indexes the adapter's accumulated rows, so it still maps to the tapped
                // item after several pages have loaded.
                ListenDetailActivity.start(mContext, adapter.getItem(position).id, adapter.getItem(position).pic, adapter.getItem(position).mediaUrl, adapter.getItem(position).title);
            }
        });
        // Loads page 0 on first show. It uses the adapter built in initView, so initView must have
        // run first.
        getData();
    }

    private void getData() {


        // Without a connection it only shows a toast and returns, and no handler message is sent.
        if (!SystemUtil.isNetworkConnected()) {
            EventUtil.showToast(mContext, "请检查网络连接~");
            return;
        }
        String time = System.currentTimeMillis() + "";
        // sign is the MD5 of the millisecond timestamp with a fixed suffix appended. Both values
        // go into the query, so each request carries a fresh pair.
        String sign = MD5Util.Md5(time + "myenglish");
        // Copies page now, because onLoadMore or onRefresh may change the field before the reply
        // arrives. The handler compares this copy with the current page.
        int thisPage = page;
        Request request = new Request.Builder().url("http://listen.iciba.com/listening/wap/list?type=bvoa&page=" + page + "&size=" + size + "&time=" + time + "&sign=" + sign).build();
        // A new client is built for each request, with 10-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.
                Builder().
                connectTimeout(10000, TimeUnit.MILLISECONDS).
                readTimeout(10000, TimeUnit.MILLISECONDS).
                writeTimeout(10000, TimeUnit.MILLISECONDS).
                build();
        Call call = client.newCall(request);
        // enqueue runs the call on an OkHttp worker thread, so the callbacks only post messages
        // and leave all view work to mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                // Network errors and timeouts are reported the same way as an empty page, as
                // message 0.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                String content = response.body().string();
                System.out.println("content=" + content);
                if (!TextUtils.isEmpty(content)) {
                    com.dorletec.myenglish.model.bean.Message message = new com.dorletec.myenglish.model.bean.Message();
                    message.setContent(content);
                    // what is 1, arg1 is the captured page and obj is the wrapped body. For
                    // example, a request made at page 2 posts arg1 2.
                    mHandler.sendMessage(mHandler.obtainMessage(1, thisPage, 0, message));
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * creates the fragment. All list and adapter changes happen here, not on the network thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                // A failure, an empty body, bad JSON and an empty array all end here: the
                // load-more footer is stopped and a short toast is shown.
                case 0:
                    adapter.stopMore();
                    Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 100, 101 and 200 only show a toast or do nothing. Code 404 overwrites a
                // stored token preference with an empty string.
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
                    // Stores the body in the message field, replacing whatever the previous reply
                    // left there.
                    message = (com.dorletec.myenglish.model.bean.Message) msg.obj;
                    if(message!=null && !TextUtils.isEmpty(message.getContent())) {

                        try {
                            // videos is reused for every page, so it is emptied before parsing.
                            // Rows already in the adapter are not affected.
                            videos.clear();
                            JSONArray array = new JSONArray(message.getContent());
                            for (int i = 0; i < array.length(); i++) {
                                // optJSONObject returns null for a non-object element, and the
                                // optString call on it then throws. The catch turns that into
                                // message 0, and nothing from this page is added, since addAll
                                // runs only after the loop.
                                JSONObject obj = array.optJSONObject(i);
                                VideoMp4 v = new VideoMp4();
                                v.id = obj.optString("id");
                                v.pic = obj.optString("smallpic");
                                v.title = obj.optString("title");
                                v.restext = obj.optString("cntitle");
                                v.mediaUrl = obj.optString("mediaUrl");
                                // onlineTime is in seconds, and multiplying by 1000 as a long
                                // gives milliseconds; for example, 1700 becomes 1,700,000. A
                                // missing key gives 0.
                                v.restime = obj.optLong("onlineTime") * 1000l;
                                v.summary = obj.optString("summary");
                                videos.add(v);
                            }
                            // An empty array is handled like a failure rather than as a page with
                            // nothing in it.
                            if (videos.size() > 0) {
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
     * Replaces the more, error and no-more footers set in initView with blank Views. setMore still
     * passes this, so reaching the bottom keeps calling onLoadMore.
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
        return R.layout.fragment_card3;
    }

    /**
     * hidLoading is a no-op here, so this only shows msg as a toast when msg is not empty.
     */
    @Override
    public void refreshFaild(String msg) {
        hidLoading();
        if (!TextUtils.isEmpty(msg)) {
            EventUtil.showToast(mContext, msg);
        }
    }

    @Override
    public int getLastPage() {
        // Returns the saved last page, or 1 when none is stored. Card4Fragment reads and writes
        // the same key.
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
        // Resets page to 0 before clearing and fetching, so a reply tagged with a later page fails
        // the arg1 check. For example, page 3 is pending, refresh sets page to 0, and the reply
        // with arg1 3 is dropped.
        page = 0;
        videos.clear();
        adapter.clear();
        getData();
    }

    @Override
    public void onLoadMore() {
        // Called from the adapter's more footer at the bottom of the list. page is advanced first
        // so getData requests the next page, for example 0 to 1.
        page++;
        getData();
    }
}
