/*
 * Fragment that shows its layout with a presenter injected through the fragment component.
 * initView and showContent leave the layout exactly as inflated, so data from the presenter is
 * accepted and ignored. Only showError does anything: it shows the message as a toast.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.LayoutInflater;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoRes;
import com.dorletec.myenglish.presenter.ClassificationPresenter;
import com.dorletec.myenglish.presenter.contract.ClassificationContract;
import com.dorletec.myenglish.utils.EventUtil;

/**
 * 分类
 */
public class KindFragment extends BaseMvpFragment<ClassificationPresenter> implements ClassificationContract.View {

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_kind;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
    }

    @Override
    public void showContent(VideoRes data) {
    }

    @Override
    public void refreshFaild(String msg) {
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
