/*
 * Handles a check-order error by showing the special-goods verification dialog and passing the
 * user's choice back into the request. handle reads the request's noEligibility flag and the
 * response's generalExceptionPrompt. It then suspends in showSpecialGoodsVerifyErrorDialog until
 * the dialog reports a buy-eligibility value or the coroutine is cancelled. A non-null value is
 * written to request.buyEligibility and the handler returns Continuation; a null value returns
 * Complete.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_goods.common.dialog.GoodsSpecialVerifyDialog
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 特殊商品的验证
 */
class SpecialGoodsVerifyErrorHandler(
    private val windowDelegate: WindowDelegate<*>,
) : CheckOrderErrorHandlers {


    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>,
    ): ErrorHandlerState {
        val context = windowDelegate.context
        val noEligibility = request.noEligibility
        val generalExceptionPrompt = response.data?.generalExceptionPrompt
        // Null in two cases: there is no prompt to show, or the request already had noEligibility
        // set to true and the user picked NO_ELIGIBILITY again.
        var newBuyEligibility =
            showSpecialGoodsVerifyErrorDialog(context, noEligibility, generalExceptionPrompt)

        return if (newBuyEligibility == null) {
            ErrorHandlerState.Complete
        } else {
            // The request is changed in place, so the code that continues with it sees the chosen
            // eligibility.
            request.buyEligibility = newBuyEligibility
            ErrorHandlerState.Continuation
        }

    }

    /**
     * 特殊商品的验证
     */
    private suspend fun showSpecialGoodsVerifyErrorDialog(
        context: Context,
        noEligibility: Boolean?,
        generalExceptionPrompt: GeneralExceptionPrompt?,
    ): String? {
        // Without a prompt no dialog is opened, and handle completes.
        generalExceptionPrompt ?: return null
        return suspendCancellableCoroutine<String?> { cancellable ->
            val dialog = GoodsSpecialVerifyDialog.showDialog(
                context,
                generalExceptionPrompt
            ) { buyEligibility ->
                if (noEligibility == true && buyEligibility == "NO_ELIGIBILITY") {
                    // When noEligibility is already true, choosing NO_ELIGIBILITY again resumes
                    // with null, so handle completes rather than continuing with the same value.
                    // The isActive guard keeps a late or repeated callback from resuming a
                    // continuation that has already finished.
                    if (cancellable.isActive) {
                        cancellable.resume(null)
                    }
                } else {
                    // Any other choice, including NO_ELIGIBILITY when noEligibility is not true,
                    // becomes the new buyEligibility.
                    if (cancellable.isActive) {
                        cancellable.resume(buyEligibility)
                    }
                }
            }

            // The cancellation handler may run off the main thread, so the dismissal is posted to
            // the main looper. The dialog may be null and is only dismissed while still added.
            // State loss is allowed because the host may already have saved its state.
            cancellable.invokeOnCancellation {
                Handler(Looper.getMainLooper()).post {
                    if (dialog != null && dialog.isAdded) {
                        dialog.dismissAllowingStateLoss()
                    }
                }

            }
        }
    }

}
