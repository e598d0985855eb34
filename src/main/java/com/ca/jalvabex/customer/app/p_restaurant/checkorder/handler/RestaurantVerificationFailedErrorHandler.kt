/*
 * Handles the restaurant meal-type verification error by toasting the response message and ending
 * the flow without resubmitting.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.showToastMsg
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 餐厅餐别核验异常: the message is shown as a toast.
 */
class RestaurantVerificationFailedErrorHandler : CheckOrderErrorHandlers {

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        // Main-thread switch for the toast, inline when already on the main thread.
        return withContext(Dispatchers.Main.immediate) {
            // Only the response message is read; the request is left untouched.
            showToastMsg(response.message)
            ErrorHandlerState.Complete
        }
    }
}
