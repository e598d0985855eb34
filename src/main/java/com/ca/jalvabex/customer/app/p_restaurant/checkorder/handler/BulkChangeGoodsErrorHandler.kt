/*
 * Shows the prompt for a bulk-order goods error in a single-button dialog whose button text comes
 * from the response. Pressing the button records an analytics event and closes the dialog, and
 * handle always returns Complete.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.content.Context
import ca.jalvabex.common.ktx.showSingleButtonDialog
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker

class BulkChangeGoodsErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        val context = windowDelegate.context
        showBulkErrorChangeGoodsDialog(context, response.data?.generalExceptionPrompt)
        return ErrorHandlerState.Complete
    }

    /**
     * Unlike the sibling handlers, this uses the common String extension for the dialog, so both
     * the message and the button label are taken from the prompt.
     */
    private fun showBulkErrorChangeGoodsDialog(
        context: Context,
        generalExceptionPrompt: GeneralExceptionPrompt?
    ) {
        // Nothing is shown if the prompt or its content is null, and the handler still completes.
        if (generalExceptionPrompt != null) {
            generalExceptionPrompt.content?.let {
                // The extension's return value is nullable, so showDialog runs only when a dialog
                // was actually built.
                it.showSingleButtonDialog(context, buttonText = generalExceptionPrompt.button) { _, view ->
                    RestaurantGioEventTracker.groupItemPuechaseCheck("1", "0")
                    view?.dismiss()
                }?.showDialog()
            }
        }
    }

}
