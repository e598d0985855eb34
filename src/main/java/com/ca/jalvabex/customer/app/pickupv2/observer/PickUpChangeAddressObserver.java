/*
 * Callback that PickUpChangeAddressSubscription invokes on each registered, non-null listener when
 * a shipping address change is broadcast.
 */
package com.ca.jalvabex.customer.app.pickupv2.observer;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;

public interface PickUpChangeAddressObserver {

    void onChangeShippingAddress(ShippingAddress shippingAddress);

}
