package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.presenter.contract.CollectionContract;

import javax.inject.Inject;

/**
 * 收藏和浏览记录
 */
public class CollectionPresenter extends RxPresenter<CollectionContract.View> implements CollectionContract.Presenter {

    int type = 0;//0收藏，1记录

    @Inject
    public CollectionPresenter() {
    }

    @Override
    public void getCollectData() {
    }

    @Override
    public void getData(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void delAllDatas() {
    }

    @Override
    public void getRecordData() {
    }
}
