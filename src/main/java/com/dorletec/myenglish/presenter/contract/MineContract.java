/*
 * Pairs a View whose only callback shows a VideoType list with a Presenter that has two
 * no-argument calls, one to request history data and one to delete all of it.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoType;

import java.util.List;

public interface MineContract {

    interface View extends BaseView{
        void showContent(List<VideoType> data);
    }

    interface Presenter extends BasePresenter<View> {

        void getHistoryData();

        void delAllHistory();
    }
}
