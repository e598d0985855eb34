/*
 * Lets the user fix a check-order error by choosing a different batch lot. A two-button prompt is
 * shown first, and the picker opens only if the user presses the right button. After that the flow
 * matches the plain lot-choice handler: an OK result with a non-blank lot id updates bulkSn and
 * checkPageSource on the request and returns Continuation, and every other path returns Complete.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.app.Activity
import android.content.Context
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.showMultiButtonDialog
import ca.jalvabex.common.launcher.StartActivityResultLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantBatchLotsActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class BatchErrorErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    /**
     * Built once from the window's caller when the handler is constructed and shared by every
     * handle call.
     */
    private val launcher = StartActivityResultLauncher(windowDelegate.caller())

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        return withContext(Dispatchers.Main.immediate) {
            // A missing response body, prompt or content collapses to an empty string, and
            // displayPromptDialog treats that as a decline.
            val msg = response.data?.generalExceptionPrompt?.content ?: ""
            // Declining, or having no message to show, ends the flow before the picker is ever
            // launched.
            if (displayPromptDialog(windowDelegate.context, msg).not()) {
                return@withContext ErrorHandlerState.Complete
            }
            val intent = RestaurantBatchLotsActivity.getIntent(windowDelegate.context, request.restaurantId)
            val result = launcher.launcher(intent)
            val batchLotId = result.data?.getStringExtra("batch_lot_id")
            // This check comes after the picker returns, so a cancellation while the user was
            // choosing leaves the request untouched.
            if (isActive.not()) {
                return@withContext ErrorHandlerState.Complete
            }
            // A cancelled picker, or an OK result with a blank id, ends with Complete, so only a
            // real selection leads to Continuation.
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

    /**
     * Turns the callback dialog into a suspending yes/no answer: it returns true for the right
     * button and false for the left one, and returns false at once for a blank message.
     */
    private suspend fun displayPromptDialog(context: Context, msg: String): Boolean {
        if (msg.isNullOrEmptyOrBlank()) {
            return false
        }
        // Each button dismisses the popup before resuming, so the dialog is gone by the time
        // handle continues.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            msg.showMultiButtonDialog(
                context = context,
                rightText = context.getString(R.string.restaurant_batch_lots_error_dialog_right),
                leftText = context.getString(R.string.dialogBtn_cancel),
                onClickRightBtn = { _, popupView ->
                    popupView?.dismiss()
                    continuation.resume(true)
                },
                onClickLeftBtn = { _, popupView ->
                    popupView?.dismiss()
                    continuation.resume(false)
                }
            ).showDialog()
        }
    }
}
