/*
 * Fragment counterpart of BaseMvpActivity, adding presenter injection and attach/detach around
 * BaseFragment's view lifecycle.
 */
package com.dorletec.myenglish.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.di.component.DaggerFragmentComponent;
import com.dorletec.myenglish.di.component.FragmentComponent;
import com.dorletec.myenglish.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * @desc: MVP Fragment基类
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    @Inject
    protected T mPresenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injecting and attaching happen before super.onViewCreated, because that call runs
        // initView and may call lazyFetchData, which may already use mPresenter.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super unbinds the views, so it drops the view while the
        // fields are still bound.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract void initInject();
}
