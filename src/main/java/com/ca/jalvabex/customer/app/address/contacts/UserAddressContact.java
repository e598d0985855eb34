/*
 * MVP contract for the address list screen. The presenter loads and deletes addresses. The view
 * renders the list, removes a deleted entry and exposes a lifecycle owner.
 */
package com.ca.jalvabex.customer.app.address.contacts;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import java.util.List;

public interface UserAddressContact {

    interface View extends IView {

        void showShippingAddressList(List<ShippingAddress> shippingAddressList);

        void refreshDeletedAddressList(ShippingAddress address);

        LifecycleOwner getPageLifecycleOwner();
    }


    interface Presenter extends IPresenter<View> {

        void getUserAddressList();

        void deleteAddress(ShippingAddress address);
    }

}
