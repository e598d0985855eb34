/*
 * Search link values; pageSource reaches the search page as trackSource.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class RestaurantSearchLinkModel(
    val source: String?,
    val pageSource: String?,
    val themeCode: String?,
    val scene: String?
)
