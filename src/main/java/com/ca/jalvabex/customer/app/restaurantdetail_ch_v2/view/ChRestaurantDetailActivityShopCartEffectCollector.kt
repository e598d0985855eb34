/*
 * Maps one-off shop cart effects to UI actions, either opening the product coupon mini shop cart
 * or showing a toast.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantShopCartEffect

import kotlinx.coroutines.flow.FlowCollector

internal class ChRestaurantDetailActivityShopCartEffectCollector(
    private val activity: ChRestaurantDetailActivity,
) : FlowCollector<RestaurantShopCartEffect> {

    /**
     * Flow collection is sequential, so each effect is handled before the next one is received.
     */
    override suspend fun emit(value: RestaurantShopCartEffect) {
        when (value) {
            RestaurantShopCartEffect.OpenMiniShopCart -> {
                // The effect is dropped silently when the coordinator is null.
                activity.miniShopCartCoordinator?.showProductCouponMiniShopCart()
            }
            is RestaurantShopCartEffect.ShowAlertMessage -> {
                activity.showToast(value.message)
            }
        }
    }
}
