/*
 * Maps one status poll onto the session status endpoint through the plain network use case. The
 * data type is nullable, so a response may carry no PaymentStatus.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.response.pay.PaymentStatus
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Asks the gateway for the state of a payment (one poll per execute).
 */
class PaymentPayStatusCheckUseCase(owner: LifecycleOwner) :
    PaymentNetUseCase<PaymentPayStatusCheckRequest, PaymentStatus?, ExtraData>(owner) {

    override fun getObserver(request: PaymentPayStatusCheckRequest): Observable<BaseResponse2<PaymentStatus?, ExtraData>> {
        // The request goes as the body unchanged, pullReason and lastRequest included; each
        // further poll needs its own execute with its own request.
        return httpServer.getSessionStatus(request)
    }
}
