package ca.jalvabex.android.payment.paymentsdkui.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.request.auth.PaymentAuthUploadRequest
import ca.jalvabex.android.payment.model.response.auth.PaymentPreAuthCardSubmitBean
import ca.jalvabex.android.payment.net.base.usecase.PaymentLoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * 卡预校验: the check before a bound card's pre-authorisation (ServerApi.submitAuthBefore); its
 * answer carries the authorizeId of the authorisation to run.
 */
class PaymentPreAuthBeforeUseCase(owner: LifecycleOwner, context: Context?) :
    PaymentLoadingNetUseCase<PaymentAuthUploadRequest, PaymentPreAuthCardSubmitBean, ExtraData>(owner, context) {

    override fun getObserver(request: PaymentAuthUploadRequest): Observable<BaseResponse2<PaymentPreAuthCardSubmitBean, ExtraData>> {
        return httpServer.submitAuthBefore(request)
    }
}
