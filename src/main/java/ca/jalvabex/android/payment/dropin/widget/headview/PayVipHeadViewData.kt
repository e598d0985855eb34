package ca.jalvabex.android.payment.dropin.widget.headview

import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList

/**
 * What the VIP head of the pay page shows: the tip lines (HTML) and the member price card.
 */
data class PayVipHeadViewData(
    val tipsContent: List<String>?,
    val vipPriceCardData: PaymentMethodList.PaymentVipPriceCardData?
)
