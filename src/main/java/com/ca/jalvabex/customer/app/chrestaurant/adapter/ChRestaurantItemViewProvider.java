/*
 * Supplies the restaurant list row with its own layout, ch_restaurant_list_item_layout, and a
 * ChItemViewHolder for it. The holder passes view lookup and binding unchanged to the base
 * ItemViewHolder, so only the inflated layout differs from the parent provider.
 */
package com.ca.jalvabex.customer.app.chrestaurant.adapter;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.adapter.RestaurantItemViewProvider;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;

public class ChRestaurantItemViewProvider extends RestaurantItemViewProvider {

    @Override
    public int layout() {
        return R.layout.ch_restaurant_list_item_layout;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        return new ChItemViewHolder(view);
    }

    public class ChItemViewHolder extends ItemViewHolder {

        public ChItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews(View itemView) {
            super.initViews(itemView);
        }


        @Override
        public void convert(RestaurantBean item, int position) {
            super.convert(item,position);
        }
    }
}
