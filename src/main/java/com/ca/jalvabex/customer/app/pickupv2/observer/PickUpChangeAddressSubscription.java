/*
 * Broadcasts shipping address changes across the process. Listeners register and unregister with
 * the single shared instance, and changeAddress calls each non-null registered observer in
 * registration order, on the caller's thread.
 */
package com.ca.jalvabex.customer.app.pickupv2.observer;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import java.util.ArrayList;

public class PickUpChangeAddressSubscription {
    /**
     * An ArrayList keeps duplicates, so an observer registered twice is notified twice, and each
     * remove drops only one occurrence.
     */
    private final ArrayList<PickUpChangeAddressObserver> mObserverList = new ArrayList<>();

    private PickUpChangeAddressSubscription() {

    }

    /**
     * The JVM initializes this holder class on the first getInstance call and runs that
     * initialization once, which creates INSTANCE lazily.
     */
    private static class SingleTon {
        private static final PickUpChangeAddressSubscription INSTANCE = new PickUpChangeAddressSubscription();
    }

    public static PickUpChangeAddressSubscription getInstance(){
        return PickUpChangeAddressSubscription.SingleTon.INSTANCE;
    }

    public void registerChangeAddressObserver(final PickUpChangeAddressObserver observer) {
        mObserverList.add(observer);
    }

    public void unregisterChangeAddressObserver(final PickUpChangeAddressObserver observer) {
        mObserverList.remove(observer);
    }

    public void changeAddress(ShippingAddress shippingAddress) {
        if (mObserverList.isEmpty()) {
            return;
        }
        for (PickUpChangeAddressObserver observer : mObserverList) {
            // add accepts null, so null entries may sit in the list and are skipped here.
            if (observer != null) {
                observer.onChangeShippingAddress(shippingAddress);
            }
        }
    }

}
