/*
 * Lets an activity expose its refresh delegate to find.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.pursuit

interface RestaurantPursuitRefreshHost {
    val restaurantPursuitRefresh: RestaurantPursuitRefreshDelegate
}
