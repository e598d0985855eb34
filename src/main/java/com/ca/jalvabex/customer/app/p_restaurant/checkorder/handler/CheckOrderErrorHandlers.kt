package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest

/**
 * Handles one error code of the check-order (submit order) response.
 */
interface CheckOrderErrorHandlers {

    /**
     * Deals with the error, e.g. a prompt or a page to fix the order, and tells whether the
     * (possibly changed) request is submitted again.
     */
    suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState
}
