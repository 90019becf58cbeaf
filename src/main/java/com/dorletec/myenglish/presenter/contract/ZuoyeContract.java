/*
 * The View receives one SearchBookInfo or a failure message. Both Presenter methods take an int
 * from and an int searchType, and differ only in their String: gradeStr in onRefresh and query in
 * onSearchRefresh.
 */
package com.dorletec.myenglish.presenter.contract;

import com.dorletec.myenglish.base.BasePresenter;
import com.dorletec.myenglish.base.BaseView;
import com.dorletec.myenglish.model.bean.SearchBookInfo;

public interface ZuoyeContract {

    interface View extends BaseView{
        void showContent(SearchBookInfo data);
        void refreshFaild(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh(int from,String gradeStr,int searchType);
        void onSearchRefresh(int from,String query,int searchType);
    }
}
