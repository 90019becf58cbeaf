/*
 * Holds the splash screen's timing. startCountDown waits COUNT_DOWN_TIME milliseconds on an Rx
 * timer and then tells the view to jump to the main screen. getWelcomeData does nothing and
 * getImgData returns a new empty list, so no images are loaded here.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.presenter.contract.WelcomeContract;
import com.dorletec.myenglish.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    /**
     * 2200 ms, that is 2.2 seconds before jumpToMain.
     */
    private static final int COUNT_DOWN_TIME = 2200;
    @Inject
    public WelcomePresenter() {
    }
    @Override
    public void getWelcomeData() {
    }

    private void startCountDown() {
        addSubscribe(Observable.timer(COUNT_DOWN_TIME, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<Long>rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.jumpToMain();
                    }
                }));
    }

    private List<String> getImgData() {
        return new ArrayList<>();
    }
}
