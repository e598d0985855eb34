/*
 * Contract for the home presenter. Each method starts a load whose results reach the view through
 * the presenter's subscriptions.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import ca.jalvabex.common.base.iml.IPresenter;

public interface IEnHomePresenter extends IPresenter<IEnHomeView> {

    void requestEnTemplate();

    void requestGlobalCoupons();

    void requestAreas();

    void requestPopularCities();

}
