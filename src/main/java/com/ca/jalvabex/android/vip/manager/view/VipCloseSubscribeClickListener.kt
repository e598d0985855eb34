package com.ca.jalvabex.android.vip.manager.view

import com.ca.jalvabex.model.vip.CloseReasonResult

/**
 * Outcome of the cancel auto-renewal dialog ([VipCancelSubscribeDialogFragment]).
 */
interface VipCloseSubscribeClickListener {
    /**
     * The user goes on cancelling and a retention reward is to be offered first; the reason picked
     * is handed on to the reward dialog.
     */
    fun onSkipRewardTipsDialog(closeReasonResult: CloseReasonResult?)

    /**
     * Auto-renewal was closed; [msg] is the message for the success dialog (none when blank).
     */
    fun onClosedVipSubscribe(msg: String?)

    fun onContinueToUse()
}
