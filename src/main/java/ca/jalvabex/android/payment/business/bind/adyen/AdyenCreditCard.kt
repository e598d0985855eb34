/*
 * Handles the Adyen card-binding outcome by passing success or failure states through
 * setAddPaymentMethodResult. On success it sends the card id, the bind card type, the provider
 * label "ADYEN" and the bizNo. The two failure paths differ: the override sends only the Fail
 * state, and the overload also attaches a PaymentBindChannelErrorBody.
 */
package ca.jalvabex.android.payment.business.bind.adyen

import ca.jalvabex.android.payment.business.PaymentProviderConstants
import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData
import ca.jalvabex.android.payment.business.bind.credit.AbsPaymentCreditCard
import ca.jalvabex.android.payment.business.bind.credit.IPaymentCreditCardParams
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState
import ca.jalvabex.android.payment.model.bean.PaymentMethodCardData
import ca.jalvabex.android.payment.model.request.bind.PaymentBindChannelErrorBody

class AdyenCreditCard : AbsPaymentCreditCard<AdyenCreditCardBindParams>() {

    override fun bindCardSuccess(cardId: String?, bizNo: String?) {
        // The card data carries the constant provider label "ADYEN", so every result from this
        // class is tagged the same way.
        setAddPaymentMethodResult(
            PaymentAddPaymentMethodState.Success(
                PaymentMethodCardData(
                    cardId,
                    getBindCardType(),
                    "ADYEN", bizNo
                ) as IPaymentMethodCardData
            )
        )
    }

    override fun addCreditCard(
        params: AdyenCreditCardBindParams,
        paymentCreditCardParams: IPaymentCreditCardParams
    ) {

    }

    override fun sendCreditCardBindErrorMsg(
        t: AdyenCreditCardBindParams,
        errorCode: String?,
        errorMsg: String?
    ) {
        // Sends only the Fail state with no error body, unlike the overload below.
        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(errorCode, errorMsg))
    }

    /** 回调绑卡失败结果，并附带错误信息 **/
    fun sendCreditCardBindErrorMsg(
        errorCode: String? = null,
        errorMsg: String? = null,
        configId: Int? = null,
        requestId: String? = null
    ) {
        val paymentBindChannelErrorBody = PaymentBindChannelErrorBody()
        paymentBindChannelErrorBody.apply {
            this.errorCode = errorCode
            this.errorMessage = errorMsg
            this.requestId = requestId
            // A missing configId is stored as 0, so the error body never holds null there.
            this.configId = configId ?: 0
        }

        // Passes the error body with the Fail state, so the request id and config id go along with
        // the failure.
        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(errorCode, errorMsg), paymentBindChannelErrorBody)
    }

    override fun getPaymentMethodProvider(): PaymentProviderConstants.PaymentMethodProvider =
        PaymentProviderConstants.PaymentMethodProvider.AdyenCreditCard
}
