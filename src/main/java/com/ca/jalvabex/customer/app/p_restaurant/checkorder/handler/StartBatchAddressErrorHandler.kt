/*
 * Handles a check-order error by sending the user to the bulk address screen and putting the id of
 * the returned address on the request. The launcher is built once per handler from
 * windowDelegate.caller(), and handle suspends on it until the screen returns. Cancellation, a
 * non-OK result, missing data, a missing bean or a null id each return Complete. Only an OK result
 * carrying a BulkAddressBean with an id sets request.addressId and returns Continuation.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.app.Activity
import android.os.Build
import ca.jalvabex.common.launcher.StartActivityResultLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.ca.jalvabex.customer.app.address.view.BulkAddressActivity
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 启动批量地址错误处理器
 *
 */
class StartBatchAddressErrorHandler(
    private val windowDelegate: WindowDelegate<*>,
) : CheckOrderErrorHandlers {

    /**
     * Created with the handler, so every call to handle reuses the same launcher.
     */
    private val launcher = StartActivityResultLauncher(windowDelegate.caller())

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>,
    ): ErrorHandlerState {
        // Starting the activity and overriding its transition run on the main thread; immediate
        // avoids a second dispatch when the caller is already there.
        return withContext(Dispatchers.Main.immediate) {
            val intent = BulkAddressActivity.getIntent(windowDelegate.context, request.bulkSn)
            // Suspends until the bulk address screen finishes. The anim block applies a
            // slide-in-from-bottom transition when the screen opens.
            val addressBean = launcher.launcher(intent, anim = {
                //自定义acyivity动画
                windowDelegate.activity?.overridePendingTransition(
                    R.anim.activity_show_from_bottom,
                    R.anim.activity_no_anima
                )
            })
            // If the caller was cancelled while the screen was open, the result is dropped.
            if (!isActive) {
                return@withContext ErrorHandlerState.Complete
            }
            // A back press or any other non-OK result leaves the request unchanged.
            if (addressBean.resultCode != Activity.RESULT_OK) {
                return@withContext ErrorHandlerState.Complete
            }
            addressBean.data?.let { data ->
                val addressBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later use the typed overload. Older versions fall back to the
                    // deprecated untyped call with the same key.
                    data.getParcelableExtra(
                        "key_bulk_delivery_address",
                        BulkAddressBean::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<BulkAddressBean>("key_bulk_delivery_address")
                }
                // A missing bean or a null id ends the handler without touching addressId.
                request.addressId = addressBean?.id ?: return@withContext ErrorHandlerState.Complete
                return@withContext ErrorHandlerState.Continuation
            }
            // Reached only when the result carried no data intent.
            ErrorHandlerState.Complete
        }
    }

}
