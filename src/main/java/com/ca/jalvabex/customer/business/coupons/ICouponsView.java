/*
 * View contract with hooks to show and hide loading, plus a refresh that takes the coupon list to
 * display.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.bean.CouponsBeanNew;

import java.util.List;

public interface ICouponsView extends IView {
    void showLoading();
    void dismissLoading();
    void refreshCouponsListDisplay(List<CouponsBeanNew> listData);
}
