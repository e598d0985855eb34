package ca.jalvabex.android.payment.paymentsdkui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.response.bind.PaymentCardRouter
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Asks the wallet which provider binds a bind type in a country (one call per execute).
 */
class PaymentCardRouterUseCase(owner: LifecycleOwner) :
    PaymentNetUseCase<PaymentCardRouterRequest, PaymentCardRouter?, ExtraData>(owner) {

    override fun getObserver(request: PaymentCardRouterRequest): Observable<BaseResponse2<PaymentCardRouter?, ExtraData>> {
        return httpServer.getPaymentCardRouter(request.countryId, request.bindType, null, request.origin)
    }
}
