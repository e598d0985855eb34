/*
 * Handles the online/offline price difference error by showing the pay-difference dialog with the
 * response's unpaid order number, then ends the flow.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.showDoPayDiffDialog
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 线上与线下价差异常: the pay-difference dialog, which leads to the unpaid order.
 */
class CheckOrderPayDiffErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        // Switches to the main thread for the dialog.
        return withContext(Dispatchers.Main.immediate) {
            // The text is the prompt's content. It falls back to the response message when the
            // data, its prompt or the content is missing. The order number may be null.
            showDoPayDiffDialog(
                windowDelegate.getContext(),
                response.data?.generalExceptionPrompt?.content ?: response.message,
                response.data?.unpaidOrderSn
            )
            ErrorHandlerState.Complete
        }
    }
}
