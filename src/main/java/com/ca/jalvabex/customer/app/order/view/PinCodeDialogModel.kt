package com.ca.jalvabex.customer.app.order.view

import android.os.Parcelable
import com.ca.jalvabex.customer.app.order.model.OrderPinCodeClosedPrompt
import com.ca.jalvabex.customer.app.order.model.OrderPinCodeOpenedPrompt
import kotlinx.parcelize.Parcelize

/**
 * Arguments of [OrderPinCodeToggleDialog]: whether the pin code is on, and the prompts shown for
 * the on and the off state.
 */
@Parcelize
data class PinCodeDialogModel(
    val isOpened: Boolean,
    val openedPromptData: OrderPinCodeOpenedPrompt?,
    val closedPromptData: OrderPinCodeClosedPrompt?
) : Parcelable
