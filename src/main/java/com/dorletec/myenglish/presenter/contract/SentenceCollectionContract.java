/*
 * The Presenter methods match the collection contract, but the View receives VideoMp4 lists.
 * getData takes an int selector and getType returns an int, while getCollectData, getRecordData
 * and delAllDatas take no arguments.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoMp4;

import java.util.List;

public interface SentenceCollectionContract {

    interface View extends BaseView{
        void showContent(List<VideoMp4> data);
    }

    interface Presenter extends BasePresenter<View> {

        void getCollectData();

        void getData(int type);

        int getType();

        void delAllDatas();

        void getRecordData();
    }
}
