package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity

/**
 * Click of the create-order immediate-delivery time card while it is not selected.
 */
interface OnOrderImmediatelyTimeClickListener {

    /**
     * The immediate delivery time [timeItem] was chosen.
     */
    fun onSelectedImmediately(timeItem: OrderDeliveryTimeEntity.TimeItemEntity)
}
