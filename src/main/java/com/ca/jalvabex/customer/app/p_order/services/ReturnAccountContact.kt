package com.ca.jalvabex.customer.app.p_order.services

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * The "return to original account" page and its presenter.
 */
interface ReturnAccountContact {

    interface View : IView {

        /**
         * Shows the server's message; isReturnSuccess tells whether the refund went back.
         */
        fun displayReturnAccountDialog(title: String?, desc: String?, isReturnSuccess: Boolean)

        fun finishActivity()
    }

    interface Presenter : IPresenter<View> {

        fun returnAccount(orderSn: String?, orderRefundPhase: String?, refundNo: String?, businessType: Int?)
    }
}
