/*
 * Binds each ShippingAddress to an item_shipping_address row: the formatted full address, the
 * consignee name and the phone.
 */
package com.ca.jalvabex.customer.adapter;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShippingAddressAdapter extends BaseQuickAdapter<ShippingAddress, BaseViewHolder> {
    public ShippingAddressAdapter(List<ShippingAddress> data) {
        super(R.layout.item_shipping_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddress item) {
        // The full address comes from getFull_address rather than a field, so ShippingAddress
        // decides its format; name and mobile are read directly.
        helper.setText(R.id.tv_shipping_address_format, item.getFull_address());
        helper.setText(R.id.tv_consignee_name, item.name);
        helper.setText(R.id.tv_consignee_phone, item.mobile);
    }
}
