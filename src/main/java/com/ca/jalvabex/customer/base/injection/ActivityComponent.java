/*
 * Declares a component built from ActivityModule whose single inject method supplies the
 * dependencies of a DisplayCouponsActivity.
 */
package com.ca.jalvabex.customer.base.injection;

import com.ca.jalvabex.customer.business.coupons.DisplayCouponsActivity;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule;

import dagger.Component;

@Component(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(DisplayCouponsActivity displayCouponsActivity);

}
