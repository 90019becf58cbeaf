package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.presenter.SentenceCollectionPresenter;
import com.dorletec.myenglish.presenter.contract.SentenceCollectionContract;
import com.dorletec.myenglish.utils.EventUtil;

import java.util.List;

public class SentenceCollectionActivity extends SwipeBackActivity<SentenceCollectionPresenter> implements SentenceCollectionContract.View {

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
    public void showContent(List<VideoMp4> data) {
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
