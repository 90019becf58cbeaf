package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.presenter.contract.MineContract;

import javax.inject.Inject;

/**
 * 我的
 */
public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {

    @Inject
    public MinePresenter() {
    }

    @Override
    public void getHistoryData() {
    }

    @Override
    public void delAllHistory() {
    }
}
