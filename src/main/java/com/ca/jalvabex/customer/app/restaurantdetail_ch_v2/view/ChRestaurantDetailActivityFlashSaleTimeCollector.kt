/*
 * Turns each discount update into a pair of the selected shipping type and the flash sale end time
 * for the downstream collector.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

import kotlinx.coroutines.flow.FlowCollector

internal class ChRestaurantDetailActivityFlashSaleTimeCollector(
    private val collector: FlowCollector<Pair<Int, Long?>>,
    private val activity: ChRestaurantDetailActivity,
) : FlowCollector<ChRestaurantDetailDiscountBean?> {

    override suspend fun emit(value: ChRestaurantDetailDiscountBean?) {
        // The shipping type is read at each emission, and a null bean yields a null end time.
        collector.emit(
            value = activity.getSelectedShippingType() to value?.productActivityInfo?.flashSaleEndTime,
        )
    }
}
