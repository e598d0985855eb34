package ca.jalvabex.android.payment.model.bean

import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData

/**
 * The card or account a bind flow added, as confirmed by the server.
 * @param cardId 卡id
 * @param cardType 绑卡类型 (bindType)
 * @param paymentChannel 渠道, e.g. "ADYEN", "BRAINTREE"
 * @param businessNo 支付方式bizNo
 */
class PaymentMethodCardData(
    private val cardId: String?,
    val cardType: String?,
    val paymentChannel: String?,
    val businessNo: String?
) : IPaymentMethodCardData {

    override fun getCardId(): String? = cardId

    override fun getBizNo(): String? = businessNo
}
