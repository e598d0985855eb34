/*
 * Narrows the restaurant list adapter to a single supported item type, the normal restaurant row,
 * so this adapter declares none of the recommendation module types.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter;

import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RestaurantFavoriteListAdapter extends RestaurantListAdapter{

    public RestaurantFavoriteListAdapter(List<UIModuleBean> data) {
        super(data);
    }

    @Override
    protected List<Integer> supportItemTypes() {
        // Copied into an ArrayList because Arrays.asList gives a fixed-size view, and the copy
        // lets callers add or remove types.
        List<Integer> list = Arrays.asList(
                Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue());
        return new ArrayList<>(list);
    }
}
