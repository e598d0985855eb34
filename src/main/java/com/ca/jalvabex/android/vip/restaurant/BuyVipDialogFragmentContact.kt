package com.ca.jalvabex.android.vip.restaurant

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.model.vip.PayMethodData

/**
 * Contract between the restaurant page's buy-membership dialog and its presenter: the dialog
 * builds the pre-order and create-order requests and shows the pre-order result; the presenter
 * loads the pre-order and pays for the membership (pre-pay with a chosen method, post-pay
 * without).
 */
interface BuyVipDialogFragmentContact {

    interface View : IView {
        fun onLoadSuccess(data: VipSimpleInfoData)

        fun buildOrderRequest(): VipInfoRequest

        fun buildCreateOrderRequest(): VipInfoRequest

        fun onBuyVipSuccess()
    }

    interface Presenter : IPresenter<View> {
        /**
         * requestBlock may change the dialog's request before it is sent.
         */
        fun requestVipPreOrder(requestBlock: (VipInfoRequest) -> Unit)

        fun doPay(
            context: Context,
            payMethod: PayMethodData?,
            request: VipInfoRequest,
            onStart: () -> Unit,
            onComplete: () -> Unit,
            success: () -> Unit
        )
    }
}
