package com.ca.jalvabex.customer.app.p_order.services

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean

/**
 * The cancel-order page (reasons, refund account) and its presenter.
 */
interface CancelOrderContact {

    interface View : IView {

        /** The reasons to choose from, with the refund the cancel gives. */
        fun onDisplayCancelOrderReasonPage(data: OrderReasonBean)

        fun cancelOrderComplete()

        /** The merchant has already accepted the order: the server's message, with a way to the order. */
        fun showLookOrderDialog(msg: String)
    }

    interface Presenter : IPresenter<View> {

        fun queryCancelOrderReasons(orderSn: String?, businessType: Int?)

        /**
         * @param reasonEnum the chosen reason
         * @param reasonDetail the user's own words, for the "other" reason
         * @param refundMode where the refund goes, when the order offers a choice
         */
        fun submitCancelOrder(
            orderSn: String?,
            reasonEnum: String?,
            reasonDetail: String?,
            refundMode: Int?,
            businessType: Int?
        )
    }
}
