/*
 * Callback through which the filter views report the chosen Item list.
 */
package com.ca.jalvabex.customer.app.chrestaurant.widget;

import com.ca.jalvabex.customer.app.chrestaurant.model.Item;

import java.util.List;

public interface OnItemSelectListener {
    void select(List<Item> items);
}
