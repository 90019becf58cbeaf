/*
 * Presenter for the homework-answer screen, created through injection. Both the grade-based
 * refresh and the query-based search refresh have empty bodies, so calls from the view change no
 * state.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.presenter.contract.ZuoyeContract;

import javax.inject.Inject;

/**
 * 作业答案
 */
public class ZuoyePresenter extends RxPresenter<ZuoyeContract.View> implements ZuoyeContract.Presenter {

    @Inject
    public ZuoyePresenter() {
    }

    @Override
    public void onRefresh(int from, String gradeStr, int searchType) {
    }

    @Override
    public void onSearchRefresh(int from, String query, int searchType) {
    }
}
