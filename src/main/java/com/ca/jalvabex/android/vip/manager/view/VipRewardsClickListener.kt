package com.ca.jalvabex.android.vip.manager.view

/**
 * Outcome of the retention reward dialog ([VipRewardDialogFragment]).
 */
interface VipRewardsClickListener {
    /**
     * Auto-renewal was closed although a reward was offered; [msg] is the message for the success
     * dialog (none when blank).
     */
    fun onClosedVipSubscribe(msg: String?)

    /**
     * The reward was claimed and the membership kept.
     */
    fun onReceiveAward()

    fun onContinueToUse()
}
