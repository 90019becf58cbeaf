/*
 * Shows a swipeable deck of video cards built from a paged JSON feed. initEvent wires the deck
 * callbacks and calls getData, which signs and enqueues an OkHttp request. The network callback
 * stores the raw body in the shared message field and posts what 1, or 0 on failure, to mHandler.
 * mHandler parses that body into videos and attaches a new adapter to the deck. Tapping tv_nomore
 * moves to the next page through nextVideos, and showContent is a second route by which the
 * presenter can fill the deck.
 */
package com.dorletec.myenglish.ui.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daprlabs.cardstack.SwipeFrameLayout;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.presenter.DiscoverPresenter;
import com.dorletec.myenglish.presenter.contract.DiscoverContract;
import com.dorletec.myenglish.ui.adapter.SwipeDeckAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.utils.SystemUtil;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.SwipeDeck;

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

public class Card1Fragment extends BaseMvpFragment<DiscoverPresenter> implements DiscoverContract.View{

    @BindView(R.id.swipe_deck)
    SwipeDeck swipeDeck;

    @BindView(R.id.swipeLayout)
    SwipeFrameLayout swipeLayout;

    @BindView(R.id.loading)
    LVGhost loading;



    /**
     * Backing list for the deck adapter. Both the handler parse and showContent clear and refill
     * it in place, and it is passed to each new SwipeDeckAdapter.
     */
    private List<VideoMp4> videos = new ArrayList<>();

    private SwipeDeckAdapter adapter;

    @BindView(R.id.tv_nomore)
    TextView tvNomore;

    /**
     * Written by the OkHttp callback on a worker thread and read by mHandler's case 1, so it
     * carries the raw response body between the two threads.
     */
    com.dorletec.myenglish.model.bean.Message message;
    @Override
    protected int getLayout() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

  @Override
  protected void initView(LayoutInflater inflater) {
    ViewGroup.LayoutParams layoutParams = swipeDeck.getLayoutParams();
    // Integer division runs before the multiply, so a 1921-pixel screen gives 1921/4 = 480, then
    // 480*3 = 1440 for the deck height.
    layoutParams.height = ScreenUtil.getScreenHeight(getContext())/4*3;
    swipeDeck.setLayoutParams(layoutParams);
    swipeDeck.setHardwareAccelerationEnabled(true);
  }

  @Override
  protected void initEvent() {

    swipeDeck.setEventCallback(new SwipeDeck.SwipeEventCallback() {
      @Override
      public void cardSwipedLeft(int position) {

      }

      @Override
      public void cardSwipedRight(int position) {

      }

      @Override
      public void cardsDepleted() {
            // After the last card the deck is hidden, and nextVideos makes it visible again.
            swipeDeck.setVisibility(View.GONE);
      }

      @Override
      public void cardActionDown() {

      }

        @Override
        public void cardActionUp() {

        }
    });

      getData();
  }
    /**
     * Page counter sent with each request. nextVideos adds one before loading and the offline
     * branch subtracts one: 1, tap to 2, offline back to 1, next tap asks for 2 again.
     */
    int page = 1;
    int size  = 10;
    private void getData() {

        // Offline: no request; loading hides and tv_nomore shows again to retry this page.
        if (!SystemUtil.isNetworkConnected()){
            EventUtil.showToast(mContext,"请检查网络连接~");
            loading.setVisibility(View.GONE);
            tvNomore.setVisibility(View.VISIBLE);
            page = page - 1;
            return;
        }
        // time is in milliseconds and sign is the MD5 of that time with a fixed suffix appended,
        // so both differ on every call.
        String time = System.currentTimeMillis()+"";
        String code = time+"myenglish";
        String sign = MD5Util.Md5(code);
        Request request = new Request.Builder().url("http://service.iciba.com/community/column/one?cid=1&page="+page+"&size="+size+"&time="+time+"&sign="+sign).build();
        // A new client with 10-second connect, read and write timeouts is built for each request.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // enqueue returns at once and both callbacks run on an OkHttp worker thread, so they only
        // post to mHandler and never touch views.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException="+e.toString());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The whole body is read into one string, and an empty body is handled like a
                // failure by posting 0.
                String mycontent = response.body().string();
                System.out.println("content="+mycontent);
                if (!TextUtils.isEmpty(mycontent)){

                    // A fresh Message replaces the previous one before what 1 is posted, so case 1
                    // parses the latest body.
                    message = new com.dorletec.myenglish.model.bean.Message();
                    message.setContent(mycontent);
                    mHandler.sendEmptyMessage(1);
                }else {

                    mHandler.sendEmptyMessage(0);
                }

            }
        });
    }

    @Override
    public void showError(String msg) {
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Every message hides the loading view before the switch runs.
     */
    Handler mHandler = new Handler(){

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            loading.setVisibility(View.GONE);
            switch (msg.what){
                // Network failure, empty body, empty data and parse errors all end here with only
                // a toast.
                case 0:

                    Toast.makeText(mContext,"没有啦",Toast.LENGTH_SHORT).show();
                    break;

                case 1:

                    if (message != null && !TextUtils.isEmpty(message.getContent())) {
                        try {
                            // Clearing before parsing makes each successful response replace the
                            // current cards rather than add to them.
                            videos.clear();
                        JSONObject object = new JSONObject(message.getContent());
                        // If data is missing, array is null and array.length() throws into the
                        // catch, which posts 0. An entry without a comment object fails the same
                        // way.
                        JSONArray array = object.optJSONArray("data");

                        for (int i =0;i<array.length();i++){

                            JSONObject jsonObject  = array.optJSONObject(i);
                            VideoMp4 video = new VideoMp4();
                            video.id= jsonObject.optString("id");
                            video.pic = jsonObject.optJSONObject("comment").optString("pic");
                            video.title = jsonObject.optJSONObject("comment").optString("title");
                            video.restext = jsonObject.optJSONObject("comment").optString("restext");
                            video.mediaUrl = jsonObject.optJSONObject("comment").optString("mediaUrl");
                            video.restime = jsonObject.optLong("createTime");
                            videos.add(video);
                        }
                            if (videos.size()>0){

                                // Old card views are removed before the new adapter is attached,
                                // so only the freshly parsed page is shown.
                                swipeDeck.removeAllViews();
                                adapter = new SwipeDeckAdapter(videos, getContext());
                                swipeDeck.setAdapter(adapter);
                                tvNomore.setVisibility(View.VISIBLE);
                            }else {
                                // A well-formed response with zero entries is reported as what 0.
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

                case 100: //上传成功

                    Toast.makeText(mContext,"上传成功!等待网友投票中",Toast.LENGTH_SHORT).show();

                    break;

                case 101: //上传失败

                    Toast.makeText(mContext,"上传失败!",Toast.LENGTH_SHORT).show();

                    break;

                case 200:

                    break;

                case 404:

                    // Overwrites the stored token preference with an empty string.
                    PreUtils.putString(mContext,"baiduToken","");

                    break;
            }
        }
    };

     /**
      * Presenter path into the deck: a non-null list replaces videos and gets a new adapter, as in
      * a successful case 1. A null list leaves the deck as it is.
      */
     @Override
    public void showContent(List<VideoMp4> datas) {

        if (datas!=null){
            videos.clear();
            videos.addAll(datas);
            swipeDeck.removeAllViews();
            adapter = new SwipeDeckAdapter(videos, getContext());
                swipeDeck.setAdapter(adapter);
                tvNomore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshFaild(String msg) {
        hidLoading();
        if (!TextUtils.isEmpty(msg))
            EventUtil.showToast(mContext, msg);
    }

    @Override
    public void hidLoading() {
        loading.setVisibility(View.GONE);
    }

    /**
     * Read from preferences with a default of 1 when nothing is stored. Card2Fragment uses the
     * same key.
     */
    @Override
    public int getLastPage() {
        return PreUtils.getInt(getContext(),"DISCOVERlASTpAGE",1);
    }

    @Override
    public void setLastPage(int lastPage) {
        PreUtils.putInt(getContext(),"DISCOVERlASTpAGE",lastPage);
    }

    @OnClick(R.id.tv_nomore)
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.tv_nomore:

                // The presenter is told to advance before the fragment's own page counter moves in
                // nextVideos.
                mPresenter.setNextStart();
                nextVideos();
                break;

            default:
                break;
        }
    }

    /**
     * Puts the UI into its loading state, with the deck and spinner shown and tv_nomore hidden,
     * then requests page + 1.
     */
    private void nextVideos() {
        swipeDeck.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        tvNomore.setVisibility(View.GONE);
        page = page +1;
        getData();
    }
}
