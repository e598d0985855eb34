package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.google.gson.annotations.SerializedName

/**
 * Response of receiving a restaurant coupon: the toast the server wants shown, if any.
 */
data class ReceiveCouponBean(
    @SerializedName("toast")
    val toast: String? = null
)
