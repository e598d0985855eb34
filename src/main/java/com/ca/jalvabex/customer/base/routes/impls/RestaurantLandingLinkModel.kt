/*
 * Eight nullable strings that the restaurant landing caller passes on by position, in this order.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class RestaurantLandingLinkModel(
    val shippingType: String?,
    val link: String?,
    val title: String?,
    val subTitle: String?,
    val bgUrl: String?,
    val statusBarColor: String?,
    val style: String?,
    val business: String?
)
