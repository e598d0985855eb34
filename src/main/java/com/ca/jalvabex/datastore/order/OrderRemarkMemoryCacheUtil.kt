package com.ca.jalvabex.datastore.order

import java.util.concurrent.ConcurrentHashMap

/**
 * The order remark the user wrote for each restaurant, kept in memory until the order is placed
 * (or the app ends).
 */
class OrderRemarkMemoryCacheUtil private constructor() {

    companion object {
        private val sharedInstance: OrderRemarkMemoryCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OrderRemarkMemoryCacheUtil()
        }

        @JvmStatic
        fun getInstance(): OrderRemarkMemoryCacheUtil = sharedInstance
    }

    private val remarks = ConcurrentHashMap<String, String>()

    /**
     * A null or empty remark removes the restaurant's remark.
     */
    fun updateOrderRemark(restaurantId: String?, remark: String?) {
        if (restaurantId == null) {
            return
        }
        if (remark.isNullOrEmpty()) {
            remarks.remove(restaurantId)
        } else {
            remarks[restaurantId] = remark
        }
    }

    fun getOrderRemark(restaurantId: String?): String? {
        if (restaurantId == null) {
            return null
        }
        return remarks[restaurantId]
    }

    fun clearOrderRemark() {
        remarks.clear()
    }
}
