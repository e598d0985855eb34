/*
 * View contract that receives the coupon found for a code, or an error message to show.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.bean.CouponsBeanNew;

public interface ICouponsCodeView extends IView {
    void showCoupon(String code,CouponsBeanNew bean);
    void showError(String message);
}
