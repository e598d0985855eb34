/*
 * Sends the cancel report to the gateway through the plain network use case, which is built from
 * the lifecycle owner alone, with no context.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Reports to the gateway that the user cancelled a payment in the channel.
 */
class PaymentPayCancelReportUseCase(owner: LifecycleOwner) :
    PaymentNetUseCase<PaymentPayCancelReportRequest, PaymentPayCancelReportResultBean, ExtraData>(owner) {

    override fun getObserver(request: PaymentPayCancelReportRequest): Observable<BaseResponse2<PaymentPayCancelReportResultBean, ExtraData>> {
        // The request object itself is the body, with no mapping into a separate body type as the
        // error-message lookup does.
        return httpServer.getPayChannelCancelReport(request)
    }
}
