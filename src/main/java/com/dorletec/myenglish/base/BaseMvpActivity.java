/*
 * Activity base for MVP screens. It applies the saved theme, sets getLayout and binds views. It
 * then lets the subclass inject its presenter, attaches that presenter, and runs getIntentData,
 * initView and initEvent in that order. onDestroy unbinds the views and detaches the presenter.
 */
package com.dorletec.myenglish.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.di.component.ActivityComponent;
import com.dorletec.myenglish.di.component.DaggerActivityComponent;
import com.dorletec.myenglish.di.module.ActivityModule;
import com.dorletec.myenglish.util.UserData;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @desc: MVP Activity基类
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    @Inject
    protected T mPresenter;
    protected Activity mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UserData userdata = new UserData(this);
        userdata.toggleTheme(userdata.getInt("theme"));
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding comes before initView, which may use the bound fields.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        // initInject must fill mPresenter here, before attachView; if it stays null, attaching and
        // detaching are both skipped.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        getIntentData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnBinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected ActivityComponent getActivityComponent() {
        // A new component is built on each call, on top of the shared app component.
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    protected void getIntentData() {
    }

    protected void initEvent() {
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initView();
}
