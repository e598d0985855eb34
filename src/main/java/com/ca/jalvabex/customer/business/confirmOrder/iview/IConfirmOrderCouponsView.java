/*
 * Declares the loading-dialog control and the access to the main confirm-order presenter that a
 * coupons view must provide.
 */
package com.ca.jalvabex.customer.business.confirmOrder.iview;

import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IConfirmOrderCouponsView<P extends IPresenter> extends IView {

    void showLoadingDialog();

    void dismissLoadingDialog();


    /**
     * 确认订单的presenter
     */
    ConfirmOrderPresenter getConfirmOrderPresenter();
}
