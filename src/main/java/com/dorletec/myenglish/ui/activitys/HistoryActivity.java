package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.CollectionPresenter;
import com.dorletec.myenglish.presenter.contract.CollectionContract;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.widget.theme.ColorTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

public class HistoryActivity extends SwipeBackActivity<CollectionPresenter> implements CollectionContract.View {

    RelativeLayout rlCollectClear;
    RelativeLayout rlBack;
    ColorTextView titleName;
    EasyRecyclerView mRecyclerView;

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

    public void onClick(View view) {
    }

    @Override
    public void showContent(List<VideoType> data) {
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
