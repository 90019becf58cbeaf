/*
 * The View has separate callbacks for a first VideoType list, appended lists and a refresh
 * failure. The Presenter exposes onRefresh and loadMore with no arguments, plus setMediaId taking
 * a String id.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoType;

import java.util.List;

public interface CommentContract {

    interface View extends BaseView{

        void showContent(List<VideoType> data);

        void showMoreContent(List<VideoType> data);


        void refreshFaild(String msg);

    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh();

        void loadMore();

        void setMediaId(String mediaId);
    }
}
