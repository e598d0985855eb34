/*
 * Wraps a single nullable LocationInfoBean so it can pass through a Parcel.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import com.ca.jalvabex.model.order.common.LocationInfoBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderListMarkerModule(
    val locationInfoBean: LocationInfoBean?
):Parcelable
