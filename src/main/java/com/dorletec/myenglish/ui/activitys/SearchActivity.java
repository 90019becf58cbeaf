package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.presenter.SearchVideoListPresenter;
import com.dorletec.myenglish.utils.EventUtil;

public class SearchActivity extends SwipeBackActivity<SearchVideoListPresenter> {

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
