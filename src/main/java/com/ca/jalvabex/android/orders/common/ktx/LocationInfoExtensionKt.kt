/*
 * Extension helpers on LocationInfoBean compare its roleType with OrderRules values and build its
 * display text and map point. They also choose its deliverer marker icon, falling back to an
 * east-facing e-bike icon when direction or vehicle data is missing.
 */
package com.ca.jalvabex.android.orders.common.ktx

import android.text.Spanned

import androidx.annotation.DrawableRes

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.jalvabex.ca.map.model.LatLngCompat

internal fun LocationInfoBean.isRestaurantLocation() = roleType == OrderRules.RULE_RESTAURANT.value

internal fun LocationInfoBean.isDelivererLocation() = roleType == OrderRules.RULE_DELIVERER.value

internal fun LocationInfoBean.isUserLocation() = roleType == OrderRules.RULE_USER.value

/**
 * Uses desc when it has non-blank content, otherwise title, then turns the chosen text into a
 * Spanned via getFTHtmlFormatValue.
 */
internal fun LocationInfoBean.getLocationDesc(): Spanned =
    (if (desc.isNotNullOrEmptyOrBlank()) desc else title).getFTHtmlFormatValue()

/**
 * A null coordinate becomes 0.0.
 */
internal fun LocationInfoBean.getLocationPoint(): LatLngCompat =
    LatLngCompat.fromLngLat(latitude ?: 0.0, longitude ?: 0.0)

internal fun LocationInfoBean.getDeliveryMarkerIcon(@DrawableRes defRes:Int? = null): Int {
    val direction = delivererIconDirectionType ?:DelivererDirection.EAST.value
    val vehicleType = trafficType ?: DeliveryVehicleType.E_BIKE.type
    // A non-null defRes wins outright, so the direction and vehicle defaults only matter when it
    // is null.
    return defRes ?: getNormalIconByDirection(direction,vehicleType)
}
