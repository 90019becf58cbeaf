/*
 * The View takes GankItemBean lists for a first page and for appended pages, with separate failure
 * callbacks for refresh and for load-more. The Presenter offers three no-argument triggers:
 * onRefresh, onLoadData and loadMore.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.GankItemBean;

import java.util.List;

public interface WelfareContract {

    interface View extends BaseView{

        void showContent(List<GankItemBean> data);

        void showMoreContent(List<GankItemBean> data);


        void refreshFaild(String msg);

        void loadMoreFaild(String msg);

    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh();

        void onLoadData();

        void loadMore();

    }
}
