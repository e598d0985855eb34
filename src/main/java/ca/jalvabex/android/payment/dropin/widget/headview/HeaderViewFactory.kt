package ca.jalvabex.android.payment.dropin.widget.headview

import android.content.Context

/**
 * Picks the head of the pay page's method list: the VIP head when the list carries member pay tips
 * (it shows them), the plain head otherwise.
 */
object HeaderViewFactory {

    /**
     * [payOrderSource] is passed along by the page, but no file in the tree names its values, so the
     * choice rests on [memberPayInfo] alone. Map the sources here once their values are known.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getHeaderView(
        context: Context,
        payOrderSource: String?,
        memberPayInfo: List<String>?
    ): PaymentSelPayHeadViewInterface {
        return if (!memberPayInfo.isNullOrEmpty()) {
            PaymentSelPayVipHeadView(context)
        } else {
            PaymentSelPayHeadView(context)
        }
    }
}
