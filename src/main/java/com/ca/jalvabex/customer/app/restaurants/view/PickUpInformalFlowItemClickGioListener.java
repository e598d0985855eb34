/*
 * Adds pickup-tab tracking to a restaurant click in the information flow: the parent's click
 * handling runs first, then, for a non-null bean, a pickup-tab list-click event is built from the
 * restaurant id and its shipping type as text and passed to GrowingIOUtils.initGrowingIo.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;

public class PickUpInformalFlowItemClickGioListener extends InformationFlowClickGioListener {

    @Override
    public void V2HomeAllRestsClick(RestaurantListItemBean restBean, int position) {
        super.V2HomeAllRestsClick(restBean, position);
        // The null check guards only the extra event; the parent call above runs even for a null
        // bean.
        if (restBean != null) {
            GioBaseEventTrackerV2 gioBaseEventTracker = GioBaseEventTrackerV2.V2PickupTabRestsListClick(restBean.getRestaurantId(),
                    String.valueOf(restBean.getShippingType()));
            GrowingIOUtils.initGrowingIo(gioBaseEventTracker);
        }
    }
}
