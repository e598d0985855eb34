/*
 * Shows a mixed list of shipping addresses, picking the in-range address row or the title row for
 * each item by the item's own view type. Both providers are built once in the constructor and then
 * handed to the delegate in registerItemProvider.
 */
package com.ca.jalvabex.customer.app.address.adapter;

import android.content.Context;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper;

import java.util.List;

public class DeliveryAddressAdapter extends MultipleItemRvAdapterWrapper<ShippingAddress> {

    private ShippingAddressInRangeProvider shippingAddressInRangeProvider;
    private ShippingAddressTitleProvider shippingAddressTitleProvider;

    public DeliveryAddressAdapter(Context context, List<ShippingAddress> data, int currentAddressId) {
        super(data);
        shippingAddressInRangeProvider = new ShippingAddressInRangeProvider(context, currentAddressId);
        shippingAddressTitleProvider = new ShippingAddressTitleProvider();
    }

    @Override
    protected int getViewType(ShippingAddress data) {
        // This must match a provider's viewType(): 0 selects the in-range address row and 1 the
        // title row. Only these two providers are registered.
        return data.getViewType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(shippingAddressInRangeProvider);
        mProviderDelegate.registerProvider(shippingAddressTitleProvider);
    }
}
