/*
 * Pairs a View that receives one VideoRes or a failure message with a Presenter, typed on that
 * View, whose single onRefresh method takes no arguments.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoRes;

public interface ClassificationContract {

    interface View extends BaseView{

        void showContent(VideoRes data);


        void refreshFaild(String msg);


    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh();
    }
}
