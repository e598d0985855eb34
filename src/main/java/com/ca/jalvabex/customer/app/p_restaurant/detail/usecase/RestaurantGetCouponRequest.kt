/*
 * Parcelable request made of an id, an integer shipping type and sn.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import android.os.Parcelable

import ca.jalvabex.common.base.request.BaseRequest
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin writes the parcel code from the constructor fields.
 */
@Parcelize
data class RestaurantGetCouponRequest(
    val id: String?,
    val shippingType: Int?,
    val sn: String?,
) : BaseRequest(), Parcelable
