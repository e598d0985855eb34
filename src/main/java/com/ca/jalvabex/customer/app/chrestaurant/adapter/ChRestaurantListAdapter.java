/*
 * Restaurant list adapter that keeps the base adapter's behaviour but swaps in
 * ChRestaurantItemViewProvider as the row provider when the language setting is not English.
 */
package com.ca.jalvabex.customer.app.chrestaurant.adapter;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.app.Restaurant.adapter.RestaurantListAdapter;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.List;

public class ChRestaurantListAdapter extends RestaurantListAdapter {

    public ChRestaurantListAdapter(@Nullable List<RestaurantBean> data) {
        super(data);
        // The language is checked only once, when the adapter is built; an adapter created in
        // English keeps the base provider after a later language change.
        if (!CacheManager.isEnglishLanguage(FTApplication.getApp())) {
            mRestaurantItemProvider=new ChRestaurantItemViewProvider();
        }
    }


}
