/*
 * Parcelable bundle of identifiers, a commit flag and points rule dialog data passed to the points
 * detail page; every field is nullable and the session id defaults to null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.annotation.SuppressLint
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RestaurantPointsDetailPageModel(
    val restaurantId: String?,
    val shippingType: String?,
    val cartId: String?,
    val sn: String?,
    val rTraceId: String?,
    val couldCommit: Boolean?,
    val ruleDialogInfo: PointsInfoDtoBean?,
    val pursuitSessionId: String? = null //点餐跟踪id
) : Parcelable
