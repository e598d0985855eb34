/*
 * Shows the membership-subscribed confirmation as a single-button dialog built from string
 * resources. It cannot be cancelled or dismissed with back. Tapping the button dismisses it and
 * then calls okClick, which does nothing by default.
 */
@file:JvmName("MemberShipSubscribeLogicKt")

package com.ca.jalvabex.android.vip.common.logic

import android.content.Context

import ca.jalvabex.android.login.R
import ca.jalvabex.common.ktx.showSingleButtonDialog

fun subscribeVipSuccessDialog(context: Context, okClick: () -> Unit = {}) {
    val content: String = context.getString(R.string.vip_subscribe_success_dialog_message)
    showSingleButtonDialog(
        content,
        context,
        context.getString(R.string.vip_subscribe_success_dialog_title),
        cancelable = false,
        dismissOnBackPressed = false,
        rightButtonText = context.resources
            .getString(R.string.common_char_sequence_got_it),
        okClick = { _, positionView ->
            positionView?.dismiss()
            okClick()
        }
    ).showDialog()
}
