/*
 * Exposes a String LiveData stored under BROWSE_COUPONS in the base view model, and a setter that
 * pushes a value to its observers.
 */
package com.ca.jalvabex.customer.business.coupons;

import androidx.lifecycle.MutableLiveData;

import com.ca.jalvabex.customer.base.BaseViewModel;

public class CouponsViewModel extends BaseViewModel {
    public static final String BROWSE_COUPONS = "BROWSE_COUPONS";

    public MutableLiveData<String> browseCouponsObserver() {
        return get(BROWSE_COUPONS, String.class);
    }

    public void browseCouponsObservable(String couponsTo) {
        // setValue must run on the main thread; LiveData throws otherwise.
        browseCouponsObserver().setValue(couponsTo);
    }
}
