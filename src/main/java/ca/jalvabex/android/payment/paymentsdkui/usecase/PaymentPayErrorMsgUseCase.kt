package ca.jalvabex.android.payment.paymentsdkui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody
import ca.jalvabex.android.payment.model.response.pay.PaymentPayChannelErrorData
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Looks up the message to show for a failed payment (ServerApi.getPayChannelErrorMsg). The
 * request's own errorMessage is sent along; the caller keeps it as the fallback.
 */
class PaymentPayErrorMsgUseCase(owner: LifecycleOwner) :
    PaymentNetUseCase<PaymentPayErrorMsgRequest, PaymentPayChannelErrorData?, ExtraData>(owner) {

    override fun getObserver(request: PaymentPayErrorMsgRequest): Observable<BaseResponse2<PaymentPayChannelErrorData?, ExtraData>> {
        val body = PaymentPayChannelErrorBody(request.errorMessage).apply {
            txnNo = request.txnNo
            pmcCode = request.pmcCode
            btTxnNo = request.btTxnNo
            bizNo = request.bizNo
        }
        return httpServer.getPayChannelErrorMsg(body)
    }
}
