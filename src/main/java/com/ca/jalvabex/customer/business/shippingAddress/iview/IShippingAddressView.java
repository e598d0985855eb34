/*
 * Defines the one callback a shipping-address presenter uses to make its screen redraw the address
 * list.
 */
package com.ca.jalvabex.customer.business.shippingAddress.iview;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IShippingAddressView<P extends IPresenter> extends IView {
    void refreshShippingAddressList();
}
