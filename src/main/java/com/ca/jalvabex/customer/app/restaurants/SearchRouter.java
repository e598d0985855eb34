/*
 * Opens the restaurant search screen with the given shipping type, source and link, passing empty
 * strings or null for every other argument and doing nothing when context is null.
 */
package com.ca.jalvabex.customer.app.restaurants;

import android.content.Context;

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity;

public class SearchRouter {

    public static void routerAllV2(Context context, String shippingType, String source, String link) {
        if (context == null) {
            return;
        }
        RestaurantsSearchActivity.Companion.startRestaurantsSearchActivity(context, shippingType, link, "", "", source, "", null, "", null, null);
    }
}
