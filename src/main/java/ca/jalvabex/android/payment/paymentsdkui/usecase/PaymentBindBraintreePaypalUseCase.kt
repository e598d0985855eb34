/*
 * A network use case tied to a lifecycle owner. It turns a Braintree PayPal body into the server
 * call and declares the result as nullable, with ExtraData as the extra payload.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.request.bind.PaymentCreditCardBraintreeBody
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardBraintreeResult
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Binds the PayPal account of a Braintree nonce to the wallet (ServerApi.getBraintreePaypalResult).
 */
class PaymentBindBraintreePaypalUseCase(owner: LifecycleOwner) :
    PaymentNetUseCase<PaymentCreditCardBraintreeBody, PaymentBindCardBraintreeResult?, ExtraData>(owner) {

    /**
     * The cast's type arguments are not checked at runtime, so a mismatched result type would only
     * fail where the result is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getObserver(request: PaymentCreditCardBraintreeBody): Observable<BaseResponse2<PaymentBindCardBraintreeResult?, ExtraData>> {
        return httpServer.getBraintreePaypalResult(request) as Observable<BaseResponse2<PaymentBindCardBraintreeResult?, ExtraData>>
    }
}
