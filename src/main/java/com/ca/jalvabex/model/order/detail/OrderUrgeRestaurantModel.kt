/*
 * Holds the result of urging a restaurant; isRemindedCompat treats a null reminded as false.
 */
package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 催商家出餐结果
 */
@Keep
data class OrderUrgeRestaurantModel(
    val msg: String?,
    /*是否已经催过*/
    val reminded: Boolean?
) {
    fun isRemindedCompat(): Boolean = reminded == true
}
