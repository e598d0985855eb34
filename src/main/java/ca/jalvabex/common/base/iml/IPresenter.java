package ca.jalvabex.common.base.iml;

/**
 * Presenter 基类
 */
public interface IPresenter<V extends IView> {
    /**
     * 绑定View
     */
    void attachView(V view);

    /**
     * 解绑View, 释放资源
     */
    void detachView();

    /**
     * Creates the presenter of a base activity or fragment. A factory may return null when the
     * page works without a presenter.
     */
    interface Factory<P extends IPresenter> {
        P create();
    }
}
