/*
 * Handles a check-order error by opening the batch lot address screen for the request's bulkSn and
 * restaurantId and reading back the chosen address. handle switches to the main thread and
 * launches the screen through a launcher built from windowDelegate.caller(). It then suspends
 * until a result arrives. Cancellation, a non-OK code, missing data or a missing id each return
 * Complete. Only an OK result whose addressId extra holds a BulkAddressBean with an id sets
 * request.addressId and returns Continuation.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.app.Activity
import android.os.Build
import ca.jalvabex.common.launcher.StartActivityResultLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantBatchLotAddressActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 选择Lot地址
 */
class StartBatchLotsAddressErrorHandler(
    private val windowDelegate: WindowDelegate<*>,
) : CheckOrderErrorHandlers {

    /**
     * One launcher per handler, reused across calls to handle.
     */
    private val launcher = StartActivityResultLauncher(windowDelegate.caller())


    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>,
    ): ErrorHandlerState {
        return withContext(Dispatchers.Main.immediate) {
            val bulkSn = request.bulkSn
            val intent = RestaurantBatchLotAddressActivity.getIntent(
                windowDelegate.context, bulkSn, request.restaurantId
            )
            // No custom transition is passed, so the default activity animation applies.
            val activityResult = launcher.launcher(intent)
            // A cancelled caller ignores whatever the screen returned.
            if (!isActive) {
                return@withContext ErrorHandlerState.Complete
            }
            if (activityResult.resultCode != Activity.RESULT_OK) {
                return@withContext ErrorHandlerState.Complete
            }
            activityResult.data?.let { data ->
                val addressBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Despite its name, the addressId extra holds a whole BulkAddressBean, and
                    // only its id goes on the request. API 33 and later use the typed overload.
                    data.getParcelableExtra(
                        "addressId", BulkAddressBean::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") data.getParcelableExtra<BulkAddressBean>("addressId")
                }
                // A null bean or id completes without changing addressId.
                request.addressId = addressBean?.id ?: return@withContext ErrorHandlerState.Complete
                return@withContext ErrorHandlerState.Continuation
            }
            // Reached only when an OK result had no data intent.
            ErrorHandlerState.Complete
        }

    }

}
