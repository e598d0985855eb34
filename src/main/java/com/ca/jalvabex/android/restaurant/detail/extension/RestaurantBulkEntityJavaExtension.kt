/*
 * Forwards each call to the RestaurantBulkEntity extension of the same name, giving Java callers
 * plain methods on one object. It adds no logic, so any change in behaviour belongs in the
 * extensions themselves.
 */
package com.ca.jalvabex.android.restaurant.detail.extension

import android.content.Context
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity

object RestaurantBulkEntityJavaExtension {

    fun isShowCountDown(entity: RestaurantBulkEntity): Boolean {
        return entity.isShowCountDown
    }

    fun getDifferentialTime(entity: RestaurantBulkEntity): Long {
        return entity.differentialTime
    }

    fun getFinalizedTimeString(entity: RestaurantBulkEntity, context: Context): String {
        return entity.getFinalizedTimeString(context)
    }

    fun getBulkErrorStatusMessage(entity: RestaurantBulkEntity, context: Context): String {
        return entity.getBulkErrorStatusMessage(context)
    }

}
