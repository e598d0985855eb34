package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.content.Context
import ca.jalvabex.common.ktx.showMultiButtonDialog
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 拼团已存在并支持一起下单: the prompt offers to join the existing group. Joining submits the order
 * again in that group; the other button ends the flow.
 */
class BulkChangeOtherBulkErrorHandler(
    private val windowDelegate: WindowDelegate<*>
) : CheckOrderErrorHandlers {

    override suspend fun handle(
        request: CheckOrderRequest,
        response: BaseResponse2<CheckOrderBean, ExtraData>
    ): ErrorHandlerState {
        return withContext(Dispatchers.Main.immediate) {
            val bulkAlterInfo = response.data?.bulkAlterInfo
            val msg = bulkAlterInfo?.message ?: response.data?.generalExceptionPrompt?.content
            val groupId = bulkAlterInfo?.groupId
            // Without a message or a group to join there is nothing to offer.
            if (msg.isNullOrBlank() || groupId.isNullOrBlank()) {
                return@withContext ErrorHandlerState.Complete
            }
            if (askJoinGroup(windowDelegate.getContext(), msg)) {
                request.bulkSn = groupId
                ErrorHandlerState.Continuation
            } else {
                ErrorHandlerState.Complete
            }
        }
    }

    /**
     * Suspends until a button is pressed: true to join the group, false to keep the order apart.
     */
    private suspend fun askJoinGroup(context: Context, msg: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            msg.showMultiButtonDialog(
                context,
                rightText = context.getString(R.string.restaurant_batch_lots_group_dialog_right),
                leftText = context.getString(R.string.restaurant_batch_lots_group_dialog_left),
                onClickLeftBtn = { _, dialog ->
                    dialog?.dismiss()
                    continuation.resume(true)
                },
                onClickRightBtn = { _, dialog ->
                    dialog?.dismiss()
                    continuation.resume(false)
                }
            )?.showDialog()
        }
    }
}
