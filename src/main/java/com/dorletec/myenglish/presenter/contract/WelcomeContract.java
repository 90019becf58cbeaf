/*
 * The View receives a List of String and exposes jumpToMain. The Presenter's only method,
 * getWelcomeData, takes no arguments.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;

import java.util.List;

public interface WelcomeContract {

    interface View extends BaseView{
        void showContent(List<String> data);

        /**
         * 跳转到主界面
         */
        void jumpToMain();
    }

    interface Presenter extends BasePresenter<View> {
        void getWelcomeData();
    }
}
