/*
 * Pairs the pay-success page with its presenter: the view hands over the paid order's number, and
 * the presenter answers through paySuccessData once the order comes back.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPaySuccessBean

/**
 * Contract between the voucher package pay-success page and its presenter.
 */
interface VoucherPaySuccessContact {

    interface View : IView {
        fun paySuccessData(data: VoucherPaySuccessBean)
    }

    interface Presenter<V : View> : IPresenter<V> {
        fun requestVoucherPaySuccess(orderSn: String?)
    }
}
