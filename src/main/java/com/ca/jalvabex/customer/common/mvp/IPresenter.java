package com.ca.jalvabex.customer.common.mvp;

/**
 * Presenter side of the first screens' MVP.
 */
public interface IPresenter<V extends IView> {

    /**
     * 绑定View
     */
    void attachView(V view);

    /**
     * 解除绑定, cancelling what the presenter still has running
     */
    void detachView();
}
