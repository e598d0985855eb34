/*
 * Reports a check-order error about batch goods in a single-button dialog. Confirming it asks the
 * shop cart observer to fetch the mini cart again.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.showSingleButtonDialog
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription

class BatchGoodsErrorErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        val context = windowDelegate.context
        // The dialog's confirm callback captures the request, so the cart id and restaurant id are
        // read when the user confirms.
        showSingleButtonDialog(
            context, response.data?.generalExceptionPrompt
        ) {
            // A null restaurant id becomes an empty string, because this refresh call takes a
            // non-null id.
            ShopCartSubscription.getInstance().afreshRequestMiniShopCart(request.cartId, request.restaurantId ?: "")
        }
        // The handler ends here no matter how the dialog is handled.
        return ErrorHandlerState.Complete
    }
}
