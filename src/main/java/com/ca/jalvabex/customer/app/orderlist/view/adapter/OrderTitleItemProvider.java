/*
 * Binds a section-title row, row type 0, whose payload is the title text shown in title_tv.
 */
package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class OrderTitleItemProvider extends BaseItemProvider<OrderListItemBean<?>, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, OrderListItemBean<?> data, int position) {
        // The payload must be a String or null; any other type throws ClassCastException here.
        helper.setText(R.id.title_tv, (String) data.getData());
    }

    @Override
    public BaseViewHolder createViewHolder(View root) {
        return new BaseViewHolder(root);
    }

    @Override
    public int layout() {
        return R.layout.order_list_title_item_layout;
    }

    @Override
    public int viewType() {
        return 0;
    }
}
