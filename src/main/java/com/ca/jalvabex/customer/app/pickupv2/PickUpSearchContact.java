/*
 * Search variant of the pickup contract that reuses PickUpContact's presenter and view unchanged.
 */
package com.ca.jalvabex.customer.app.pickupv2;

public interface PickUpSearchContact {

    interface Presenter extends PickUpContact.Presenter {

    }

    interface View extends PickUpContact.View {
        String getControlSearchSource();
    }
}
