package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.base.RxPresenter;

import javax.inject.Inject;

/**
 * 搜索
 */
public class SearchVideoListPresenter extends RxPresenter<BaseView> {

    @Inject
    public SearchVideoListPresenter() {
    }
}
