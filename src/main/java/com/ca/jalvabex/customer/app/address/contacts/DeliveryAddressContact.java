/*
 * Pairs the presenter and view roles of the delivery address screen. The presenter loads addresses
 * for a request, and the view receives the resulting list model.
 */
package com.ca.jalvabex.customer.app.address.contacts;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.address.model.DeliveryAddressListModel;
import com.ca.jalvabex.customer.app.address.usecase.DeliveryAddressRequest;

public interface DeliveryAddressContact {

    interface Presenter extends IPresenter<View> {
        void getDeliveryAddresses(DeliveryAddressRequest deliveryAddressRequest);
    }

    interface View extends IView {
        void showDeliveryAddressList(DeliveryAddressListModel deliveryAddressListModel);

        /**
         * Supplies the lifecycle owner that the presenter passes to its use case when the view
         * attaches.
         */
        LifecycleOwner getPageLifecycleOwner();
    }
}
