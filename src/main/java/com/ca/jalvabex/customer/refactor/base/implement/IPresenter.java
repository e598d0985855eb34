package com.ca.jalvabex.customer.refactor.base.implement;

/**
 *  Presenter 基类
 */
public interface IPresenter<V extends IView> extends ca.jalvabex.common.base.iml.IPresenter<V> {
    /**
     * 绑定View
     * @param mvpView
     */
    void attachView(V mvpView);
    /**
     * 销毁所有
     */
    void detachView();
}
