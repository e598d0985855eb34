/*
 * Presenter for the coupon tab screen; it only stores the CouponsDataManager passed to its
 * injectable constructor and adds no methods of its own.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.presenter.BasePresenter;

import javax.inject.Inject;

public class DisplayCouponsPresenter extends BasePresenter<IDisplayCouponsView> implements IDisplayCouponsPresenter{
    private CouponsDataManager couponsDataManager;

    @Inject
    public DisplayCouponsPresenter(CouponsDataManager couponsDataManager) {
        this.couponsDataManager = couponsDataManager;
    }
}
