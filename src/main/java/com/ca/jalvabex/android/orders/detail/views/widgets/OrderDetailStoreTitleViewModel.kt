/*
 * Holds a store title plus shipping and store type codes, defaulting to 1 and the take-out value.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import com.ca.jalvabex.model.common.RestaurantType

data class OrderDetailStoreTitleViewModel constructor(
    val title: String?,
    val shippingType: Int? = 1,
    val storeType: Int? = RestaurantType.TAKE_OUT.value
)
