/*
 * Forwards a source string to the activity's mini shop change metric reporting as a (String) ->
 * Unit callback.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

internal class ReportMiniShopChangeMetricFunction(
    private val activity: ChRestaurantDetailActivity
) : (String) -> Unit {

    override fun invoke(source: String) {
        activity.reportMiniShopChangeMetric(source)
    }
}
