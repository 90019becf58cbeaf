/*
 * Presenter for the daily-English pages, created through injection. Each page requests its own
 * data, so getData has an empty body; the page counter lives in the view and is only advanced
 * here.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.presenter.contract.DiscoverContract;

import javax.inject.Inject;

/**
 * 每日英语各页:页面自己请求数据,这里记录翻到第几页
 */
public class DiscoverPresenter extends RxPresenter<DiscoverContract.View> implements DiscoverContract.Presenter {

    @Inject
    public DiscoverPresenter() {
    }

    @Override
    public void getData() {
    }

    /**
     * 下一页:把保存的页码加一
     */
    public void setNextStart() {
        // Reads the counter from the view and writes back one more, so the view stays the single
        // owner of the value; a stored last page of 3 becomes 4.
        mView.setLastPage(mView.getLastPage() + 1);
    }
}
