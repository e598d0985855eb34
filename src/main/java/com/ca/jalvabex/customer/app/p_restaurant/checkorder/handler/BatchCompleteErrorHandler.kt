/*
 * Reports a check-order error by showing the response's prompt in a single-button dialog.
 * Confirming the dialog asks the restaurant page to refresh.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.showSingleButtonDialog
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription

class BatchCompleteErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        val context = windowDelegate.context
        // The state returned below does not depend on the dialog; only the confirm callback
        // triggers the refreshes.
        showSingleButtonDialog(
            context, response.data?.generalExceptionPrompt
        ) {
            // Refresh the restaurant page once the dialog is confirmed
            AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent("REST_AUTO_REFRESH")
            // A null restaurant id is passed on as an empty string, because the notifier takes a
            // non-null id.
            RestaurantSingleTaskSubscription.instance.notifyReFresh(request.restaurantId ?: "")
        }
        // Complete is returned whether or not the user ever confirms the dialog.
        return ErrorHandlerState.Complete
    }

}
