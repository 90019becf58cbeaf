/*
 * The View has separate callbacks for a first VideoType list, appended lists, and a failure of
 * each. The Presenter's onRefresh takes a String type while loadMore takes none, so a later
 * loadMore has no type argument of its own.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.VideoType;

import java.util.List;

public interface VideoListContract {

    interface View extends BaseView{

        void showContent(List<VideoType> data);

        void showMoreContent(List<VideoType> data);


        void refreshFaild(String msg);

        void loadMoreFaild(String msg);

    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh(String type);

        void loadMore();

    }
}
