package com.ca.jalvabex.customer.app.p_restaurant.checkorder.handler

import android.content.Context
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.showSingleButtonDialog
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.showToastMsg

/**
 * Shows the error's prompt dialog and runs [onConfirm] when its button is pressed. Without a prompt
 * the response message is shown as a toast and [onConfirm] runs at once.
 */
internal fun showCheckOrderErrorPrompt(
    context: Context,
    response: BaseResponse2<CheckOrderBean, ExtraData>,
    onConfirm: (() -> Unit)? = null
) {
    val prompt = response.data?.generalExceptionPrompt
    if (prompt?.content == null) {
        showToastMsg(response.message)
        onConfirm?.invoke()
        return
    }
    showSingleButtonDialog(context, prompt, onConfirm)
}
