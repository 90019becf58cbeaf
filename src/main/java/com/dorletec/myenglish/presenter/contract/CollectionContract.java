/*
 * Pairs a View whose only callback is showContent, taking a List of VideoType, with a Presenter
 * that offers collection, record and int-keyed loads, an int getType, and delAllDatas.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoType;

import java.util.List;

public interface CollectionContract {

    interface View extends BaseView{
        void showContent(List<VideoType> data);
    }

    interface Presenter extends BasePresenter<View> {

        void getCollectData();

        void getData(int type);

        int getType();

        void delAllDatas();

        void getRecordData();
    }
}
