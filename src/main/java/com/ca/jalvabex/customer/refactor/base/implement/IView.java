/*
 * Base view contract that adds showing and hiding a loading dialog and finishing the screen.
 */
package com.ca.jalvabex.customer.refactor.base.implement;

/**
 * View 基类
 */
public interface IView extends ca.jalvabex.common.base.iml.IView {
    /**
     * 显示
     */
    void showLoadingDialog();
    /**
     * 隐藏
     */
    void dismissLoadingDialog();

    void finish();
}
