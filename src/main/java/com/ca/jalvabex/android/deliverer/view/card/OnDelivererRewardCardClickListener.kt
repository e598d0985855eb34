package com.ca.jalvabex.android.deliverer.view.card

/**
 * The reward card's submit: the chosen amount (a listed one or one typed in) and its remark code.
 * The reward config carries amounts only, so the card passes null as the code.
 */
interface OnDelivererRewardCardClickListener {
    fun doSubmitReward(amount: String, remarkCode: String?)
}
