/*
 * Handles the restaurant-closed-for-the-day error: shows the prompt and, once it is confirmed,
 * raises the restaurant auto-refresh event for the request's restaurant.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.restaurantAutoRefreshEvent
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 餐厅已打样: the prompt is shown; confirming it refreshes the restaurant page.
 */
class RestaurantForbiddenErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        return withContext(Dispatchers.Main.immediate) {
            // With no prompt content, the response message is toasted and the refresh runs at
            // once. Otherwise only the dialog's button starts it.
            showCheckOrderErrorPrompt(windowDelegate.getContext(), response) {
                restaurantAutoRefreshEvent(request.restaurantId)
            }
            // Returned without waiting for the dialog.
            ErrorHandlerState.Complete
        }
    }
}
