/*
 * Handles the pick-up point address error by opening the point delivery address page and waiting
 * for its result. A chosen point's id becomes the request's addressId, and the handler returns
 * Continuation so the request is submitted again. A cancelled coroutine, a non-OK result or a
 * missing extra ends the flow.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import ca.jalvabex.common.launcher.StartActivityResultLauncher
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.address.list.view.PointDeliveryAddressActivity
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import com.ca.jalvabex.model.address.PointDeliveryAddressInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 选择/配置自提点收货地址: opens the pick-up point address page; a chosen point is put on the
 * request and the order is submitted again.
 */
class StartOrderAddressPointDeliveryErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    // The host activity or fragment registers the launcher while the handler is built.
    private val launcher = StartActivityResultLauncher(windowDelegate.getWindow() as ActivityResultCaller)

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        return withContext(Dispatchers.Main.immediate) {
            // The shipping type defaults to 1 when the request has none and is passed as text:
            // null gives "1" and 2 gives "2".
            val intent = PointDeliveryAddressActivity.getIntent(
                windowDelegate.getContext(),
                request.restaurantId,
                (request.shippingType ?: 1).toString(),
                request.cartId,
                request.rTraceId
            )
            // Suspends until the address page returns.
            val result = launcher.launcher(intent)
            // A result arriving after cancellation is dropped.
            if (!isActive || result.resultCode != Activity.RESULT_OK) {
                return@withContext ErrorHandlerState.Complete
            }
            // The untyped getParcelableExtra is deprecated from API 33, where the typed overload
            // was added.
            @Suppress("DEPRECATION")
            val info = result.data?.getParcelableExtra<PointDeliveryAddressInfo>("KEY_POINT_DELIVERY_ADDRESS_INFO")
                ?: return@withContext ErrorHandlerState.Complete
            // Overwrites any address id already on the request.
            request.addressId = info.id
            ErrorHandlerState.Continuation
        }
    }
}
