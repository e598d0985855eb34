package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import com.ca.jalvabex.customer.app.restaurants.Constants;

/**
 * Binds NORMAL_RESTAURANT_VIDEO rows: a normal restaurant row whose restaurant carries a video.
 * The row is built and bound as a NORMAL_RESTAURANT row (same widget, clicks, feedback panel and
 * browse tracking); only its view type differs.
 */
public class NormalRestaurantVideoItemProvider extends NormalRestaurantItemProvider {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.NORMAL_RESTAURANT_VIDEO.getTypeValue();
    }
}
