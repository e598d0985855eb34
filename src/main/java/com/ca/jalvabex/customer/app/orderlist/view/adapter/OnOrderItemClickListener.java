/*
 * Callback contract for order rows: onOptClick receives an action button's type, onItemClick a
 * tapped row's data.
 */
package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;

public interface OnOrderItemClickListener {
    void onOptClick(int actionType, OrderListItemBean.OrderItemData itemData);
    void onItemClick(OrderListItemBean.OrderItemData itemData);
}
