/*
 * Supplies the header row for view type 1 in the delivery address list. The layout is fixed, so
 * convert binds nothing and the row stays as inflated.
 */
package com.ca.jalvabex.customer.app.address.adapter;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ShippingAddressTitleProvider extends BaseItemProvider<ShippingAddress, BaseViewHolder> {
    @Override
    public int viewType() {
        // Items whose getViewType() returns 1 are routed here.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_confirm_order_my_address_title;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void convert(BaseViewHolder helper, ShippingAddress data, int position) {
    }
}
