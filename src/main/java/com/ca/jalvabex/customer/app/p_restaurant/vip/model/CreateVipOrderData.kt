/*
 * Parcelable value holding two nullable order identifiers, for passing in Bundles or Intents.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateVipOrderData(
    val payOrderId: String?,
    val orderSn: String?
) : Parcelable
