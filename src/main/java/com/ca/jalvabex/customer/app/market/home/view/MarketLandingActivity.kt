package com.ca.jalvabex.customer.app.market.home.view

import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

/**
 * Passes every argument through unchanged; any of them may be null.
 */
internal fun MarketLandingPageData.createLandingPageModel(
    restData: ChRestaurantDetailBean?,
    currentShippingType: Int?,
    miniShopCartData: MiniShopCartBean?,
    rTraceId: String?,
    cartId: String?,
    sn: String?,
    pursuitSessionId: String? = null
): MarketLandingPageModel {
    return MarketLandingPageModel.buildModel {
        this.restInfoData = restData
        this.shippingType = currentShippingType
        this.shopCartData = miniShopCartData
        // Inside the block plain this is the builder, so the receiver needs the qualified form.
        this.landingPageData = this@createLandingPageModel
        this.rTraceId = rTraceId
        this.cartId = cartId
        this.sn = sn
        this.pursuitSessionId = pursuitSessionId
    }
}
