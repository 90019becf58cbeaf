package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.VideoListPresenter;
import com.dorletec.myenglish.presenter.contract.VideoListContract;
import com.dorletec.myenglish.utils.EventUtil;

import java.util.List;

public class VideoListActivity extends SwipeBackActivity<VideoListPresenter> implements VideoListContract.View {

    public static void start(Context context, String dataId, String title, String pic) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("title", title);
        intent.putExtra("pic", pic);
        context.startActivity(intent);
    }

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
    public void showContent(List<VideoType> data) {
    }

    @Override
    public void showMoreContent(List<VideoType> data) {
    }

    @Override
    public void refreshFaild(String msg) {
    }

    @Override
    public void loadMoreFaild(String msg) {
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
