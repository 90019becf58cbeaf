/*
 * The View receives VideoMp4 lists. Unlike the sentence collection contract, getCollectData and
 * getData take String arguments, a type and an id, yet getType still returns an int.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoMp4;

import java.util.List;

public interface ZuowenCollectionContract {

    interface View extends BaseView{
        void showContent(List<VideoMp4> data);
    }

    interface Presenter extends BasePresenter<View> {

        void getCollectData(String type);

        void getData(String id);

        int getType();

        void delAllDatas();

        void getRecordData();
    }
}
