package ca.jalvabex.android.payment.paymentsdkui.ui

import android.content.Context
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.payment.api.bean.PaymentResult
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList

/**
 * Pay-method contract: the list is fetched for a non-null txn together with the methods already
 * chosen in prePayMethod.
 */
interface PaymentSelPayContact {
    interface Presenter : IPresenter<View> {

        /**
         * [lastAddBizNo] 新增前选中项的 bizNo
         * 获取支持的支付方式列表
         */
        fun getPayMethodList(
            txn: String?,
            isAdd: Boolean,
            prePayMethod: List<PaymentPayBody.PaymentMethod>?,
            lastAddBizNo: String = "",
            rTraceId: String? = null,
        )

        /**
         * 延时执行的动作
         */
        fun executeDelayAction(delayTime: Long, result: PaymentResult?)
    }

    interface View : IView {

        fun showPayMethodList(methodList: PaymentMethodList?)

        fun showEmptyView()

        fun showServerErrorView()

        /**
         * Takes the same PaymentResult type that executeDelayAction receives along with its delay.
         */
        fun handleDelayResult(result: PaymentResult?)

        /**
         * The loading shown while executeDelayAction waits; with showBlockLayout the page takes no touches.
         * Boolean? keeps it apart from the payment base activity's own showLoading(Boolean).
         */
        fun showLoading(showBlockLayout: Boolean?)

        val viewContext: Context?
    }
}
