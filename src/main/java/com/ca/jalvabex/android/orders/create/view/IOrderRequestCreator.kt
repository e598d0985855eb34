package com.ca.jalvabex.android.orders.create.view

import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * A card of the create-order page that writes its part of the order request: what it currently
 * shows for the given shipping type goes into request.
 */
interface IOrderRequestCreator {

    fun toRequest(shippingType: Int, request: CreateOrderRequestDsl)

    /**
     * Order in which the cards write; implementations that don't override this report 0.
     */
    fun priority(): Int = 0
}
