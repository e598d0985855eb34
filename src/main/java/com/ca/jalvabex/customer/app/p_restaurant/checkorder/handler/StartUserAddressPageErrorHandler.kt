/*
 * Sends the user to the address picker after a failed order check, and puts the picked address on
 * the request so it can be sent again. handle runs on the main thread. It builds a select-address
 * route link from the request and the response, then waits on the launcher until the picker
 * returns. Every early exit returns Complete; only a parsed address leads to Continuation.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.launcher.StartActivityExecutorLauncher
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import com.ca.jalvabex.model.user.UserAddressModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 跳转编辑地址页面: opens the user's address list to pick a delivery address; a picked address is
 * put on the request and the order is submitted again.
 */
class StartUserAddressPageErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    // The host activity or fragment registers the launcher while the handler is built.
    private val launcher = StartActivityExecutorLauncher<String>(windowDelegate.getWindow() as ActivityResultCaller)

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        // Main.immediate runs the activity start and the launcher on the main thread, with no
        // extra dispatch when the caller is already there.
        return withContext(Dispatchers.Main.immediate) {
            // When the window has no activity, handling ends without a retry.
            val activity = windowDelegate.getActivity() ?: return@withContext ErrorHandlerState.Complete
            // A null shipping type is sent as 1. Pickup is offered only when the response data
            // reports it; null data counts as not supported.
            val link = RouteLinkBuilder.buildSelectUserAddressLink(
                restaurantId = request.restaurantId,
                shippingType = request.shippingType ?: 1,
                isPickupAvailable = response.data?.isSupportPickup() == true,
                bulkDeliverySn = request.bulkSn,
                addressId = 0,
                isConfirmOrderPage = false,
                cartId = request.cartId,
                rTraceId = request.rTraceId,
                batchCode = ""
            )
            // The lambda starts the route with the result launcher handed in by the executor; the
            // result it returns is the activity result read below.
            val result = launcher.launch(link, null) { resultLauncher, input, _ ->
                @Suppress("UNCHECKED_CAST")
                LinkSkipActivityManager.startSkipActivityForResult(
                    activity, input, resultLauncher as ActivityResultLauncher<Intent?>, REQUEST_CODE
                )
            }
            // A result arriving after cancellation is dropped.
            if (!isActive || result.resultCode != Activity.RESULT_OK) {
                return@withContext ErrorHandlerState.Complete
            }
            // The picked address arrives as JSON in the "address" extra; a missing extra or a null
            // parse result ends handling without a retry.
            val address = JsonParseUtils.parseObjectJson(
                result.data?.getStringExtra("address"),
                UserAddressModel::class.java
            ) ?: return@withContext ErrorHandlerState.Complete
            // The shared request is changed in place, so the next submission carries the new
            // address id.
            request.addressId = address.id
            // Continuation reports that the request now holds an address and may be submitted
            // again.
            ErrorHandlerState.Continuation
        }
    }

    private companion object {
        /**
         * Passed to startSkipActivityForResult together with the result launcher.
         */
        const val REQUEST_CODE = 1001
    }
}
