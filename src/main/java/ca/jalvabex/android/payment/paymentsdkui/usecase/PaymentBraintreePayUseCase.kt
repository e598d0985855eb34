/*
 * A network use case tied to a lifecycle owner. It sends a Braintree 3DS body to the payment call
 * and expects a nullable payment result.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.request.pay.PaymentBraintree3DSBody
import ca.jalvabex.android.payment.model.response.pay.PaymentBraintreePaymentResult
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Pays with the nonce of a Braintree card (ServerApi.getBraintreePaymentResult).
 */
class PaymentBraintreePayUseCase(owner: LifecycleOwner) :
    PaymentNetUseCase<PaymentBraintree3DSBody, PaymentBraintreePaymentResult?, ExtraData>(owner) {

    /**
     * Erasure means the cast checks only that the call returned an Observable. A wrong result type
     * shows up later, where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getObserver(request: PaymentBraintree3DSBody): Observable<BaseResponse2<PaymentBraintreePaymentResult?, ExtraData>> {
        return httpServer.getBraintreePaymentResult(request) as Observable<BaseResponse2<PaymentBraintreePaymentResult?, ExtraData>>
    }
}
