package com.ca.jalvabex.android.orders.detail.views

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract of the tip-refund dialog of the order detail page: the dialog asks for a tip refund
 * (whole or modified amount) and is told only when the server accepted it.
 */
interface RefundTipsOptionFragmentContact {

    interface View : IView {
        /** The server accepted the refund request. */
        fun onRefundTipsSuccess()
    }

    interface Presenter : IPresenter<View> {
        /**
         * Asks the server to refund the tip of [orderSn]; [modifyAmount] is the new tip when the
         * user lowers it, [refundMode] and [refundPageSource] are passed through as the page has them.
         */
        fun doRefundTips(
            orderSn: String?,
            modifyAmount: String?,
            refundMode: Int?,
            refundPageSource: String?
        )
    }
}
