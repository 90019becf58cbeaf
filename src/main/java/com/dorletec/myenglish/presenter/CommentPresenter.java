/*
 * Presenter for the comment list, created through injection. Its refresh, load-more and media-id
 * hooks have empty bodies, so calls from the view change no state and start no requests.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.presenter.contract.CommentContract;

import javax.inject.Inject;

/**
 * 评论
 */
public class CommentPresenter extends RxPresenter<CommentContract.View> implements CommentContract.Presenter {

    @Inject
    public CommentPresenter() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void setMediaId(String mediaId) {
    }
}
