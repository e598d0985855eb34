/*
 * Declares a component built from FragmentModule with one inject overload per coupon fragment
 * type. DaggerFragmentComponent implements each overload by setting that fragment's presenter.
 */
package com.ca.jalvabex.customer.base.injection;

import com.ca.jalvabex.customer.business.coupons.CouponsCodeFragment;
import com.ca.jalvabex.customer.business.coupons.CouponsFragment;
import com.ca.jalvabex.customer.business.coupons.CouponsFragmentNew;

import dagger.Component;

@Component(modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(CouponsFragment fragment);

    void inject(CouponsFragmentNew fragment);

    void inject(CouponsCodeFragment fragment);

}
