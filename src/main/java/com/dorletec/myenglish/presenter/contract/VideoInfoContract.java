/*
 * The View shows one VideoInfo, hides its loading indicator, and has two callbacks, collected and
 * disCollect, one for each collect state. The Presenter loads details by a String id and exposes a
 * no-argument collect.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoInfo;

public interface VideoInfoContract {

    interface View extends BaseView {
        void showContent(VideoInfo data);


        void hidLoading();

        void collected();

        void disCollect();

    }

    interface Presenter extends BasePresenter<View> {

        void getDetailData(String id);


        void collect();

        //插入浏览记录
        void insertRecord();
    }
}
