/*
 * Declares one hook that fills a create-order request DSL for a given shipping type.
 */
package com.ca.jalvabex.customer.app.p_order.create.view

import com.ca.jalvabex.customer.app.p_order.create.model.request.CreateOrderRequestDsl

/**
 * Description: 入参组装
 */
interface IOrderRequestCreator {

    fun toRequest(shippingType: Int, request: CreateOrderRequestDsl)
}
