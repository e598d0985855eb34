package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentServiceModel

/**
 * Data of the transaction details page.
 */
class PaymentTradeRequestData(
    /**
     * 钱包卡片id: the page lists this card's transactions
     */
    var cardId: String? = null
) : PaymentServiceModel()
