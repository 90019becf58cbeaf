/*
 * Declares the presenter contract of attaching a view of type T and detaching it.
 */
package com.dorletec.myenglish.base;

/**
 * @desc: Presenter基类
 */

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
