/*
 * Groups restaurant, cart, shipping and order-commit fields into one Parcelable value.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Java callers get overloads that drop defaulted parameters from the last one backward, and
 * couldCommitOrder defaults to true.
 */
@Parcelize
data class GoodsRankingListPageModel @JvmOverloads constructor(
    val restaurantId: String?,
    val cartId: String?,
    val styleType: String?,
    val shippingType: Int?,
    val couldCommitOrder: Boolean? = true,
    val commitOrderMessage: String? = null,
    val rTraceId: String?,
    val sn: String?,
    val pursuitSessionId: String? = null):Parcelable
