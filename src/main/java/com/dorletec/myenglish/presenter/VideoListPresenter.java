/*
 * Loads a homework answer by posting a JSON request with OkHttp. The answer's page-image URLs are
 * published on the EventBus under Refresh_BookAnswerContent rather than handed to the view.
 * onRefresh builds the request body from a search id and remembers that id, and loadMore repeats
 * the same request. Network failures reach the view through showError on the main thread; a
 * response without code ACK, or with an unexpected shape, produces nothing beyond console output.
 * getSearchVideoList follows a separate Retrofit path that passes its result to showContent or
 * showMoreContent depending on page.
 */
package com.dorletec.myenglish.presenter;

import android.os.Handler;
import android.os.Looper;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.VideoRes;
import com.dorletec.myenglish.model.net.RetrofitHelper;
import com.dorletec.myenglish.presenter.contract.VideoListContract;
import com.dorletec.myenglish.utils.RxUtil;
import com.dorletec.myenglish.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.functions.Action1;

public class VideoListPresenter extends RxPresenter<VideoListContract.View> implements VideoListContract.Presenter {

    public static final String Refresh_BookAnswerContent = "Refresh_BookAnswerContent";
    /**
     * Page number that getSearchVideoList uses to choose between replacing and appending results;
     * onRefresh resets it to 1.
     */
    int page = 1;
    /**
     * Last search id, kept so loadMore can repeat the same request.
     */
    String Id = "";

    @Inject
    public VideoListPresenter() {
    }

    @Override
    public void onRefresh(String searchId) {
        Id = searchId;
        page = 1;
        // Example: onRefresh("42") sends grade 12, homeworkId "42" and the fixed masterNo as one
        // JSON object; the key order in the text is not fixed.
        JSONObject object = new JSONObject();
        try {
            object.put("grade", 12);
            object.put("homeworkId", searchId);
            object.put("masterNo", "11945535");
            getVideoList(object.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A book's answer pages come whole in one answer, so loading more asks for them again as
     * onRefresh does.
     */
    @Override
    public void loadMore() {
        onRefresh(Id);
    }

    private void getSearchVideoList(String keyword) {
        // page is sent as a string together with the keyword.
        addSubscribe(RetrofitHelper.getVideoApi().getVideoListByKeyWord(keyword,""+page)
                .compose(RxUtil.<VideoRes>rxSchedulerHelper())
                .compose(RxUtil.<VideoRes>handleResult())
                .subscribe(new Action1<VideoRes>() {
                    @Override
                    public void call(VideoRes videoRes) {
                        if(videoRes != null){
                            // Page 1 replaces the shown list and later pages append; a null result
                            // changes nothing.
                            if(page == 1){
                                mView.showContent(videoRes.getList());
                            }else{
                                mView.showMoreContent(videoRes.getList());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the page steps back but never below 1, so the next load
                        // retries the same page.
                        if(page>1)page--;
                        mView.refreshFaild(StringUtils.getErrorMsg(throwable.getMessage()));
                    }
                }));
    }

    /**
     * jsondata is sent as the raw request body, so it must already be a JSON string like the one
     * onRefresh builds.
     */
    private void getVideoList(final String jsondata) {
        //创建一个请求实体对象 RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsondata);
        //创建一个请求
        Request request = new Request.Builder()
                .url("https://checkanswer.helpedu.com/homeworkAnswer/getHomeworkAnswerInfo")
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("mobilecode","mac020000000000")
                .addHeader("version","v2.3.6")
                .build();
        // Every request builds a new client with 10-second connect, read and write timeouts.
        OkHttpClient genericClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS).build();
        //新建一个call对象
        Call call = genericClient.newCall(request);
        /**
         * 请求加入调度
         */
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                System.out.println("IOException=" + e.toString());
                // This runs on OkHttp's thread; the view is told on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showError(StringUtils.getErrorMsg(e.getMessage()));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully on OkHttp's callback thread. The EventBus post below is
                // also made from that thread, not through the main-thread Handler that onFailure
                // uses.
                String str = response.body().string();
                System.out.println("content=" + str);
                try{
                    JSONObject json = new JSONObject(str);
                    // Only code ACK is handled; any other code leaves both the view and the
                    // EventBus untouched.
                    if(json.optString("code").equals("ACK")){
                        JSONArray jarr = json.optJSONArray("data");
                        List<String> urls = new ArrayList<>();
                        // Only the first element of data is read, and a missing data array or
                        // contentImg throws, which the catch below prints. Example: data
                        // [{"contentImg":["a.jpg","b.jpg"]}] yields urls [a.jpg, b.jpg].
                        JSONArray images = jarr.optJSONObject(0).optJSONArray("contentImg");
                        for(int i=0;i<images.length();i++){
                            urls.add(images.getString(i));
                        }
                        EventBus.getDefault().post(urls, Refresh_BookAnswerContent);
                    }
                }catch (Exception e){
                    // A parse failure is printed and nothing is posted, so no event reaches
                    // subscribers.
                    e.printStackTrace();
                    System.out.println("err=" + e.toString());
                }

            }
        });
    }
}
