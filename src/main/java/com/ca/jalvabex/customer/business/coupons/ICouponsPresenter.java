/*
 * Presenter contract that loads the user's coupons with a given status.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.iml.IPresenter;

public interface ICouponsPresenter extends IPresenter<ICouponsView> {
    void requestMyCoupons(String status);
}
