/*
 * Presenter for the play-history section of the personal page. It reads records through the shared
 * RealmHelper instance, converts them with CollectionPresenter's helper and pushes the list to the
 * view. Clearing deletes every record and then shows an empty list.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.presenter.contract.MineContract;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 我的:播放记录
 */
public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {

    @Inject
    public MinePresenter() {
    }

    @Override
    public void getHistoryData() {
        // The conversion is reused from CollectionPresenter, so history entries reach the view as
        // the same VideoType items that the favourites list uses.
        mView.showContent(CollectionPresenter.toVideoTypes(RealmHelper.getInstance().getRecordList()));
    }

    @Override
    public void delAllHistory() {
        RealmHelper.getInstance().deleteAllRecord();
        // An empty list is pushed rather than re-reading the store, so the view clears at once
        // after the delete.
        mView.showContent(new ArrayList<VideoType>());
    }
}
