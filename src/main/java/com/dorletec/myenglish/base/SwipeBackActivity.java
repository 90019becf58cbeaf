package com.dorletec.myenglish.base;

/**
 * @desc: 二级页面的Activity基类
 */
public abstract class SwipeBackActivity<P extends RxPresenter> extends BaseMvpActivity<P> {
}
