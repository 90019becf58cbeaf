/*
 * The View receives VideoMp4 lists or a failure message and can hide its loading indicator. It
 * also keeps a lastPage value that a Presenter can read and write through getLastPage and
 * setLastPage.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoMp4;

import java.util.List;

public interface DiscoverContract {

    interface View extends BaseView{

        void showContent(List<VideoMp4> data);


        void refreshFaild(String msg);


        void hidLoading();


        int getLastPage();

        void setLastPage(int lastPage);
    }

    interface Presenter extends BasePresenter<View> {
        public void getData();

    }
}
