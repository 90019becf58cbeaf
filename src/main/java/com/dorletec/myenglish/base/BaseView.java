/*
 * Declares the one callback a view must provide to show an error message.
 */
package com.dorletec.myenglish.base;

/**
 * @desc: View基类
 */
public interface BaseView {

    void showError(String msg);
}
