package com.ca.jalvabex.customer.app.p_order.create

import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.create.OrderProxyPaymentModel

/**
 * Pairs the friend-pay (proxy payment) page with its presenter. The page shows the order's pay
 * status and goods; its buttons ask a friend to pay (share), or let the user pay it himself.
 */
interface OrderProxyPaymentContact {

    interface View : IView {

        /** The page itself, for starting and finishing pages and the payment SDK. */
        val pageContext: AppCompatActivity?

        fun showPageInfo(data: OrderProxyPaymentModel)

        fun showErrorView()

        fun showLoadingView()

        fun dismissLoadingView()
    }

    interface Presenter : IPresenter<View> {

        /**
         * Re-reads the order; when its status is still currentOrderStatus the main button's action
         * runs (share to a friend, open the order list or detail), otherwise the page refreshes.
         * needShowGoods says whether the friend sees the goods.
         */
        fun checkOrderStatus(orderSn: String?, orderPatchSn: String?, currentOrderStatus: String?, needShowGoods: Boolean)

        fun getOrderProxyPaymentDetail(orderSn: String?, orderPatchSn: String?)

        /**
         * Re-reads the order; when its status is still currentOrderStatus the user pays it himself
         * through the payment SDK, otherwise the page refreshes.
         */
        fun checkSelfPayOrderStatus(currentOrderStatus: String?, orderTxnBean: OrderTxnBean?)
    }
}
