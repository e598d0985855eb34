/*
 * Wraps the payment-method management list in the loading variant of the SDK's network use case,
 * which is built from the lifecycle owner and an optional context. getObserver only turns a
 * request into the endpoint's Observable of a BaseResponse2 carrying a PaymentBindMethodList.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.response.bind.PaymentBindMethodList
import ca.jalvabex.android.payment.net.base.usecase.PaymentLoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Loads the user's bound payment methods of a country (ServerApi.getManagePaymentMethodList).
 */
class PaymentManagePaymentMethodUseCase(owner: LifecycleOwner, context: Context?) :
    PaymentLoadingNetUseCase<PaymentManagePaymentMethodRequest, PaymentBindMethodList, ExtraData>(owner, context) {

    override fun getObserver(request: PaymentManagePaymentMethodRequest): Observable<BaseResponse2<PaymentBindMethodList, ExtraData>> {
        // The country id is the only parameter and is passed as it stands; nothing here checks it
        // for null or blank.
        return httpServer.getManagePaymentMethodList(request.countryId)
    }
}
