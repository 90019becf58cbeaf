/*
 * The View gets one VideoRes or a failure message. The Presenter, typed on that View, exposes a
 * single no-argument onRefresh trigger.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoRes;

public interface RecommendContract {

    interface View extends BaseView{
        void showContent(VideoRes data);
        void refreshFaild(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh();
    }
}
