/*
 * Presenter for the classification screen, created by Dagger through the empty @Inject
 * constructor. onRefresh has an empty body, so a refresh leaves the view as it is.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.presenter.contract.ClassificationContract;

import javax.inject.Inject;

/**
 * 分类
 */
public class ClassificationPresenter extends RxPresenter<ClassificationContract.View> implements ClassificationContract.Presenter {

    @Inject
    public ClassificationPresenter() {
    }

    @Override
    public void onRefresh() {
    }
}
