package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl

/**
 * Opens the membership purchase for a restaurant page (logging in first when needed).
 *
 * @param source where the purchase was started from
 * @param shippingType the page's shipping type, as text
 */
interface BuyVipInterface {
    fun requestMemberCenterData(source: String, restaurantId: String, shippingType: String)
}
