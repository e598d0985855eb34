/*
 * View contract for the coupon tab screen; it adds nothing to IView.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.iml.IView;

public interface IDisplayCouponsView extends IView{
}
