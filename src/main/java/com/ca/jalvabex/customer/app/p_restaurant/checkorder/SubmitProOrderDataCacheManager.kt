package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import com.ca.jalvabex.customer.app.order.model.OrderEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity

/**
 * Hands the pre-order result from the submit check to the create-order page that opens next,
 * instead of passing it through the intent.
 */
object SubmitProOrderDataCacheManager {

    private var preOrderData: PreOrderEntity? = null

    private var enPreOrderData: OrderEntity? = null

    fun setPreOrderData(data: PreOrderEntity?) {
        preOrderData = data
    }

    fun getPreOrderCacheData(): PreOrderEntity? = preOrderData

    /** The English confirm order page's latest pre-order. */
    fun setEnPreOrderData(data: OrderEntity?) {
        enPreOrderData = data
    }

    fun getEnPreOrderCacheData(): OrderEntity? = enPreOrderData
}
