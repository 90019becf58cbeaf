/*
 * Fragment base that inflates getLayout, binds views with ButterKnife and runs initView and
 * initEvent. It then calls lazyFetchData once the view exists and the fragment is visible to the
 * user. Loading happens at most once per created view.
 */
package com.dorletec.myenglish.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @desc: Fragment基类,页面第一次可见时调用lazyFetchData加载数据
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;
    protected Context mContext;
    private LayoutInflater mInflater;
    private Unbinder mUnBinder;
    private boolean isViewCreated;
    private boolean isDataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mView = inflater.inflate(getLayout(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        initView(mInflater);
        initEvent();
        isViewCreated = true;
        // Checked after setup because setUserVisibleHint can arrive before the view exists, as in
        // a ViewPager, and must then wait for this call.
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            // The flag is set before loading, so a repeated visibility call during lazyFetchData
            // cannot start a second load.
            isDataLoaded = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Resetting both flags makes a recreated view load its data again.
        isDataLoaded = false;
        mUnBinder.unbind();
    }

    protected void initEvent() {
    }

    protected void lazyFetchData() {
    }

    protected abstract int getLayout();

    protected abstract void initView(LayoutInflater inflater);
}
