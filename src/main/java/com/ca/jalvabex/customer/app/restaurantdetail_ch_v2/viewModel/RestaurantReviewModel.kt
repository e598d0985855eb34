/*
 * Parcelable bundle of restaurant id, trace id and rate type; every field may be null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantReviewModel(
    val restaurantId: String?,
    val rTraceId: String?,
    val rateType: String?
) : Parcelable
