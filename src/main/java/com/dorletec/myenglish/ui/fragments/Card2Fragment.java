/*
 * Shows a deck of reading cards loaded once when initEvent calls getData. getData signs and
 * enqueues a request for up to size entries. The OkHttp callback stores the body in message and
 * posts what 1 or 0 to mHandler. mHandler parses a top-level JSON array into videos and attaches a
 * new SwipeDeckAdapter2. Unlike Card1Fragment, tapping tv_nomore only shows a toast, and the
 * offline branch changes neither page nor tv_nomore.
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
import com.dorletec.myenglish.ui.adapter.SwipeDeckAdapter2;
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

public class Card2Fragment extends BaseMvpFragment<DiscoverPresenter> implements DiscoverContract.View{

    @BindView(R.id.swipe_deck)
    SwipeDeck swipeDeck;

    @BindView(R.id.swipeLayout)
    SwipeFrameLayout swipeLayout;

    @BindView(R.id.loading)
    LVGhost loading;



    /**
     * Shared by the handler parse and showContent, which both clear and refill it before passing
     * it to a new SwipeDeckAdapter2.
     */
    private List<VideoMp4> videos = new ArrayList<>();

    private SwipeDeckAdapter2 adapter;

    @BindView(R.id.tv_nomore)
    TextView tvNomore;

    /**
     * Holds the raw body from the worker-thread callback until mHandler's case 1 reads it.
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
    // Integer division first: 1921/4 = 480, times 3 gives a 1440-pixel deck.
    layoutParams.height = ScreenUtil.getScreenHeight(getContext())/4*3;
    swipeDeck.setLayoutParams(layoutParams);
    swipeDeck.setHardwareAccelerationEnabled(true);
    // The label is set once here, and onClick answers taps on it with a toast.
    tvNomore.setText("今日阅读已打卡,明天继续哈");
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
            // Hides the deck once its last card has been swiped.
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
    int page = 1;
    int size  = 10;
    private void getData() {

        // Offline, the loading view is hidden and the method returns. page and tv_nomore keep
        // their current state.
        if (!SystemUtil.isNetworkConnected()){
            EventUtil.showToast(mContext,"请检查网络连接~");
            loading.setVisibility(View.GONE);
            return;
        }
        // sign is the MD5 of the millisecond time with a fixed suffix appended, so both change on
        // each call.
        String time = System.currentTimeMillis()+"";
        String code = time+"myenglish";
        String sign = MD5Util.Md5(code);
        // The page field is not part of this request; only size, time and sign vary.
        Request request = new Request.Builder().url("http://service.iciba.com/community/inner/column/getList?restime=0&columnId=19132572&size="+size+"&time="+time+"&sign="+sign).build();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // Callbacks run on an OkHttp worker thread, so results are posted to mHandler instead of
        // touching views.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException="+e.toString());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // An empty body is handled like a failure by posting 0.
                String mycontent = response.body().string();
                System.out.println("content="+mycontent);
                if (!TextUtils.isEmpty(mycontent)){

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
     * Bound to the looper of the constructing thread. Every message hides the loading view first.
     */
    Handler mHandler = new Handler(){

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            loading.setVisibility(View.GONE);
            switch (msg.what){
                // Covers network failure, empty body, empty list and parse errors with a toast
                // only.
                case 0:

                    Toast.makeText(mContext,"没有啦",Toast.LENGTH_SHORT).show();
                    break;

                case 1:

                    if (message != null && !TextUtils.isEmpty(message.getContent())) {
                        try {
                            // Cleared first, so a successful parse replaces the current cards.
                            videos.clear();
                        // The body must be a JSON array at top level. Anything else makes this
                        // constructor throw into the catch, which posts 0.
                        JSONArray array = new JSONArray(message.getContent());

                        for (int i =0;i<array.length();i++){

                            // All fields come from the entry's comment object. If it is missing,
                            // this yields null and the next line throws into the catch.
                            JSONObject jsonObject  = array.optJSONObject(i).optJSONObject("comment");
                            VideoMp4 video = new VideoMp4();
                            video.id= jsonObject.optString("id");
                            video.pic = jsonObject.optString("imageUrl");
                            video.title = jsonObject.optString("title");
                            video.restext = jsonObject.optString("restext");
                            video.mediaUrl = jsonObject.optString("mediaUrl");
                            video.userId = jsonObject.optString("userId");
                            // Stored at 1000 times the server value, for example 1700000000
                            // becomes 1700000000000. The long product cannot overflow for values
                            // of that size.
                            video.restime = jsonObject.optLong("restime")*1000;
                            videos.add(video);
                        }
                            if (videos.size()>0){

                                // Existing card views are removed so that only the new list shows.
                                swipeDeck.removeAllViews();
                                adapter = new SwipeDeckAdapter2(videos, getContext());
                                swipeDeck.setAdapter(adapter);
                                tvNomore.setVisibility(View.VISIBLE);
                            }else {
                                // A parsed but empty array is reported as what 0.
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
      * Non-null lists replace videos and get a new SwipeDeckAdapter2, while null is ignored.
      */
     @Override
    public void showContent(List<VideoMp4> datas) {

        if (datas!=null){
            videos.clear();
            videos.addAll(datas);
            swipeDeck.removeAllViews();
            adapter = new SwipeDeckAdapter2(videos, getContext());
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
     * Shares its preference key and default of 1 with Card1Fragment, so both fragments see the
     * same stored page.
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

                // Answers the tap with a toast and starts no new request.
                EventUtil.showToast(getContext(),"今日已打卡,明天继续");
                break;

            default:
                break;
        }
    }

    /**
     * Shows the deck and spinner, hides tv_nomore, increments page, then calls getData, whose
     * request does not include page.
     */
    private void nextVideos() {
        swipeDeck.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        tvNomore.setVisibility(View.GONE);
        page = page +1;
        getData();
    }
}
