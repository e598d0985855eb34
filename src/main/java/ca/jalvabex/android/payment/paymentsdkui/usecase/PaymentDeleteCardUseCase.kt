package ca.jalvabex.android.payment.paymentsdkui.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.net.base.usecase.PaymentLoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Deletes a bound card (ServerApi.unbindPaymentMethod); the answer carries no data the page reads.
 */
class PaymentDeleteCardUseCase(owner: LifecycleOwner, context: Context?) :
    PaymentLoadingNetUseCase<PaymentDeleteCardRequest, Any?, ExtraData>(owner, context) {

    @Suppress("UNCHECKED_CAST")
    override fun getObserver(request: PaymentDeleteCardRequest): Observable<BaseResponse2<Any?, ExtraData>> {
        // The endpoint is declared with a raw BaseResponse2.
        return httpServer.unbindPaymentMethod(request.cardId) as Observable<BaseResponse2<Any?, ExtraData>>
    }
}
