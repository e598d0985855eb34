/*
 * Presenter contract that loads the user's coupons for a given order request.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;

public interface ICouponsNewPresenter extends IPresenter<ICouponsNewView> {
    void requestMyCoupons(OrderRequestEntity requestEntity);
}
