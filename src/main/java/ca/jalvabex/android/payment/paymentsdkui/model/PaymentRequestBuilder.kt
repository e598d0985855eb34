package ca.jalvabex.android.payment.paymentsdkui.model

import android.content.Context
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentServiceAction

/**
 * Collects a payment page's request data and result callbacks; doAction() opens the page.
 * @param data 请求数据
 * @param action 执行的页面动作
 */
class PaymentRequestBuilder<T : PaymentServiceModel>(
    private var data: T,
    private val action: PaymentServiceAction<T>
) {

    fun withData(data: T): PaymentRequestBuilder<T> {
        this.data = data
        return this
    }

    /**
     * Fills in the request data the service created (e.g. `withData { cardId = id }`).
     */
    fun withData(block: T.() -> Unit): PaymentRequestBuilder<T> {
        data.block()
        return this
    }

    /**
     * @param success 支付成功的缺省回调 (payment page context)
     * @param fail 支付失败的缺省回调
     * @param cancel 支付取消的缺省回调
     * @param complete 支付完成的回调，包括：成功、失败、取消等结果
     * @param successBlock 成功的回调 (extra data, close the payment page); replaces success
     * @param failBlock 失败的回调; replaces fail
     * @param cancelBlock 取消的回调; replaces cancel
     */
    fun setResultBlock(
        success: ((Context) -> Unit)? = null,
        fail: ((Context, Int?, String?) -> Unit)? = null,
        cancel: ((Context, Int?, String?) -> Unit)? = null,
        complete: ((Context) -> Unit)? = null,
        successBlock: ((Map<String, String>?, () -> Unit) -> Unit)? = null,
        failBlock: ((Int?, String?, () -> Unit) -> Unit)? = null,
        cancelBlock: ((Int?, String?, () -> Unit) -> Unit)? = null
    ): PaymentRequestBuilder<T> {
        action.setResultBlock(success, fail, cancel, complete, successBlock, failBlock, cancelBlock)
        return this
    }

    fun doAction() {
        action.doAction(data)
    }
}
