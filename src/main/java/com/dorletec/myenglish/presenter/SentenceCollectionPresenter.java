/*
 * Presents a list of saved sentences. getData records the requested type and, for type 0, reads
 * every SentenceCollection row from RealmHelper, converts each one to a VideoMp4 and hands the
 * list to the view. getData, delAllDatas and getType share the stored type, so delAllDatas clears
 * the Realm sentence collection only while type is 0, which is also its initial value.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.SentenceCollection;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.presenter.contract.SentenceCollectionContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 句子收藏
 */

public class SentenceCollectionPresenter extends RxPresenter<SentenceCollectionContract.View>
        implements SentenceCollectionContract.Presenter {

    public static final String Refresh_ZuoyeCollection_List = "Refresh_ZuoyeCollection_List";
    int type = 0;//0收藏，1记录
    @Inject
    public SentenceCollectionPresenter() {
    }

    @Override
    public void getData(int dataType) {
        // Stored before dispatch so later delAllDatas and getType calls see the same mode; any
        // value other than 0 goes to getRecordData.
        this.type = dataType;
        if(type == 0){
            getCollectData();
        }else{
            getRecordData();
        }
    }

    @Override
    public void getCollectData() {
        List<SentenceCollection> listCols = RealmHelper.getInstance().getSentenceCollectionList();
        List<VideoMp4> list = new ArrayList<>();
        // Copies eight fields one by one so the view receives VideoMp4 items; an empty table
        // yields an empty list, which is still passed to showContent.
        for (SentenceCollection c:listCols
             ) {
            VideoMp4 m = new VideoMp4();
            m.setTitle(c.getTitle());
            m.setPic(c.getPic());
            m.setType(c.getType());
            m.setUserId(c.getUserId());
            m.setId(c.getId());
            m.setMediaUrl(c.getMediaUrl());
            m.setRestext(c.getRestext());
            m.setRestime(c.getRestime());
            list.add(m);
        }
        mView.showContent(list);
    }

    @Override
    public void getRecordData() {
    }

    @Override
    public void delAllDatas() {
        // Nothing is deleted for a non-zero type, and the view is not reloaded here in either
        // case.
        if(type == 0){
            RealmHelper.getInstance().deleteAllSentenceCollection();
        }
    }

    @Override
    public int getType() {
        return type;
    }
}
