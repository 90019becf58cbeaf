/*
 * Loads either saved collections or play records through RealmHelper, maps each to a VideoType and
 * shows the list. type remembers which list getData last chose, so getType and delAllDatas act on
 * that same list. Clearing also posts an EventBus event tagged for the list that was cleared.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.Collection;
import com.dorletec.myenglish.model.bean.Record;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.presenter.contract.CollectionContract;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 收藏和浏览记录
 */
public class CollectionPresenter extends RxPresenter<CollectionContract.View> implements CollectionContract.Presenter {

    /**
     * Starts at 0, so a delAllDatas call before any getData clears the collections.
     */
    int type = 0;//0收藏，1记录

    @Inject
    public CollectionPresenter() {
    }

    @Override
    public void getCollectData() {
        // Calling this directly leaves type unchanged; only getData updates it.
        List<VideoType> list = new ArrayList<>();
        for (Collection c : RealmHelper.getInstance().getCollectionList()) {
            VideoType v = new VideoType();
            v.dataId = c.getId();
            v.title = c.getTitle();
            v.pic = c.getPic();
            v.moreURL = c.getMoreUrl();
            v.airTime = c.getAirTime();
            v.score = c.getScore();
            list.add(v);
        }
        mView.showContent(list);
    }

    @Override
    public void getData(int type) {
        this.type = type;
        if (type == 0) {
            getCollectData();
        } else {
            getRecordData();
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void delAllDatas() {
        if (type == 0) {
            RealmHelper.getInstance().deleteAllCollection();
        } else {
            RealmHelper.getInstance().deleteAllRecord();
        }
        // The view is emptied right away instead of re-queried, since the list was just cleared.
        mView.showContent(new ArrayList<VideoType>());
        // The payload is empty. The tag alone says which list changed: the collection tag for type
        // 0, the history tag otherwise.
        EventBus.getDefault().post("", type == 0 ? VideoInfoPresenter.Refresh_Collection_List : VideoInfoPresenter.Refresh_History_List);
    }

    @Override
    public void getRecordData() {
        mView.showContent(toVideoTypes(RealmHelper.getInstance().getRecordList()));
    }

    /**
     * 播放记录转为列表项
     */
    static List<VideoType> toVideoTypes(List<Record> records) {
        // Static and stateless, and it keeps the input order. Records carry no airTime or score,
        // so those stay null here, unlike the collection mapping.
        List<VideoType> list = new ArrayList<>();
        for (Record r : records) {
            VideoType v = new VideoType();
            v.dataId = r.getId();
            v.title = r.getTitle();
            v.pic = r.getPic();
            v.moreURL = r.getMoreUrl();
            list.add(v);
        }
        return list;
    }
}
