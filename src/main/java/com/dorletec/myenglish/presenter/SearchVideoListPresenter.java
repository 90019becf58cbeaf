/*
 * Runs paged keyword searches against the video API and routes each result to the view. onRefresh
 * stores the keyword, resets the page to 1 and drops pending requests; loadMore increments the
 * page and reuses the stored keyword. The shared page field decides whether a response replaces
 * the list or appends to it, and whether an error counts as a refresh failure or a load-more
 * failure.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.VideoRes;
import com.dorletec.myenglish.model.net.RetrofitHelper;
import com.dorletec.myenglish.presenter.contract.VideoListContract;
import com.dorletec.myenglish.utils.RxUtil;
import com.dorletec.myenglish.utils.StringUtils;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 搜索:按关键字分页取得结果
 */
public class SearchVideoListPresenter extends RxPresenter<VideoListContract.View> implements VideoListContract.Presenter {

    /**
     * The page is 1-based and is sent as a string; it is also read inside the callbacks to choose
     * between replacing and appending.
     */
    int page = 1;
    /**
     * Keeps the last refreshed keyword so that loadMore can ask for the next page of the same
     * search.
     */
    String keyword = "";

    @Inject
    public SearchVideoListPresenter() {
    }

    @Override
    public void onRefresh(String keyword) {
        this.keyword = keyword;
        // The reset must come before the request, because the success callback checks page == 1 to
        // replace the list rather than append to it.
        page = 1;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();//丢弃上一个关键字还没回来的结果
        }
        getSearchVideoList(keyword);
    }

    @Override
    public void loadMore() {
        // Incremented before the request; if the request fails, the error callback undoes it, so a
        // retry asks for the same page again.
        page++;
        getSearchVideoList(keyword);
    }

    private void getSearchVideoList(String keyword) {
        addSubscribe(RetrofitHelper.getVideoApi().getVideoListByKeyWord(keyword, "" + page)
                .compose(RxUtil.<VideoRes>rxSchedulerHelper())
                .compose(RxUtil.<VideoRes>handleResult())
                .subscribe(new Action1<VideoRes>() {
                    @Override
                    public void call(VideoRes videoRes) {
                        // Page 1 means a fresh search, so the view replaces its contents; any
                        // later page is appended to what is already shown.
                        if (page == 1) {
                            mView.showContent(videoRes.getList());
                        } else {
                            mView.showMoreContent(videoRes.getList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Example: the request for page 3 fails, so page drops back to 2 and the
                        // view gets a load-more error; a failure on page 1 is reported as a
                        // refresh failure.
                        if (page > 1) {
                            page--;
                            mView.loadMoreFaild(StringUtils.getErrorMsg(throwable.getMessage()));
                        } else {
                            mView.refreshFaild(StringUtils.getErrorMsg(throwable.getMessage()));
                        }
                    }
                }));
    }
}
