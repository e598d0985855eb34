package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel

import kotlinx.coroutines.CoroutineScope

/**
 * @Description submit order delegate interface
 */
interface ISubmitOrderDelegate {
    /**
     * 下单
     * @param delegateModule SubmitOrderDelegateModel
     */
    fun submitOrder(
        scope: CoroutineScope,
        delegateModule: SubmitOrderDelegateModel,
        onSubmitSuccess: () -> Unit = {},
    )
}
