package com.ca.jalvabex.android.evaluate.view.card

/**
 * What the refund-tip card of the evaluate-success page shows: an icon and the name of the charge
 * (RefundTipsApplyModel.chargeName), which is the card's title.
 */
data class EvaluateRefundTipsCardModel(
    val icon: String?,
    val chargeName: String?
) {
    val title: String?
        get() = chargeName
}
