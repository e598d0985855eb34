/*
 * Presenter contract for fetching a coupon by its code, within the context of an order request.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;

public interface ICouponsCodePresenter extends IPresenter<ICouponsCodeView> {
    void requestCouponsByCode(OrderRequestEntity requestEntity,String couponCode);
}
