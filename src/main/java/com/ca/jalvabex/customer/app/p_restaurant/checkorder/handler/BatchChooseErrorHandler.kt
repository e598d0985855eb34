/*
 * Resolves a check-order error by opening the batch-lot picker for the request's restaurant and
 * reading back the chosen lot id. Only an OK result with a non-blank id writes that id and a
 * page-source marker onto the request and yields Continuation; any other outcome yields Complete
 * with the request unchanged.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.app.Activity
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.launcher.StartActivityResultLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantBatchLotsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BatchChooseErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    /**
     * Created once when the handler is built, so every handle call reuses this launcher.
     */
    private val launcher = StartActivityResultLauncher(windowDelegate.caller())

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        // Starting an activity is UI work, so this runs on the main dispatcher; immediate skips a
        // redispatch when the caller is already on main.
        return withContext(Dispatchers.Main.immediate) {
            val intent = RestaurantBatchLotsActivity.getIntent(windowDelegate.context, request.restaurantId)
            val result = launcher.launcher(intent)
            val batchLotId = result.data?.getStringExtra("batch_lot_id")
            // If the coroutine was cancelled while the picker was open, the result is dropped, so
            // the request is never changed afterwards.
            if (isActive.not()) {
                return@withContext ErrorHandlerState.Complete
            }
            if (result.resultCode == Activity.RESULT_OK) {
                if (batchLotId.isNullOrEmptyOrBlank()) {
                    ErrorHandlerState.Complete
                } else {
                    request.bulkSn = batchLotId
                    request.checkPageSource = "CHOOSE_GROUP_PAGE"
                    ErrorHandlerState.Continuation
                }
            } else {
                ErrorHandlerState.Complete
            }
        }
    }

}
