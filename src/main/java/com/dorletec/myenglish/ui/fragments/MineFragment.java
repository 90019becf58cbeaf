package com.dorletec.myenglish.ui.fragments;

import android.view.LayoutInflater;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.MinePresenter;
import com.dorletec.myenglish.presenter.contract.MineContract;
import com.dorletec.myenglish.utils.EventUtil;

import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
    }

    @Override
    public void showContent(List<VideoType> data) {
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
