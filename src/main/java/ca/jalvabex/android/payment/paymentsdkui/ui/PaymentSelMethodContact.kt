/*
 * Defines the MVP contract for the payment method selection screen: the presenter takes list
 * requests and answers only through the View, whose three show methods cover a loaded list, an
 * empty result and a server error.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui

import android.content.Context
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.payment.model.response.pay.PaymentPreMethodList

interface PaymentSelMethodContact {
    interface Presenter : IPresenter<View> {

        /**
         * [bizType] 业务类型
         * 获取支持的支付方式列表
         */
        fun getPayMethodList(
            clientSecret: String?,
            isAdd: Boolean,
            bizType: String? = null,
            lastSelectedBizNo: String? = null,
            lastSelectedCardId: String? = null,
            rTraceId: String? = null
        )
    }

    interface View : IView {

        fun showPaymentMethodList(methodList: PaymentPreMethodList?)

        fun showEmptyView()

        fun showServerErrorView()

        /**
         * Nullable; the presenter passes it on without a null check.
         */
        val viewContext: Context?
    }
}
