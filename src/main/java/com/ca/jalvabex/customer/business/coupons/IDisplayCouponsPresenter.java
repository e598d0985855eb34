/*
 * Presenter contract for the coupon tab screen, with no methods beyond IPresenter.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.iml.IPresenter;

public interface IDisplayCouponsPresenter extends IPresenter<IDisplayCouponsView>{
}
