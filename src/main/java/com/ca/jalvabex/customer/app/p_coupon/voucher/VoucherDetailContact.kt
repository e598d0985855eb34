/*
 * Declares the calls between the voucher package purchase page and its presenter: the presenter
 * loads one package's detail or places an order, and answers through one view callback for each.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherDetailBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseBean

/**
 * Contract between the voucher package purchase page and its presenter.
 */
interface VoucherDetailContact {

    interface View : IView {
        //展示代金券包详情
        fun updateVoucherDetailView(bean: VoucherDetailBean)
        //下单成功，拉起支付
        fun pullUpPayment(bean: VoucherPurchaseBean)
    }

    interface Presenter<V : View> : IPresenter<V> {
        fun requestVoucherDetail(restaurantId: String?, packageId: String?)
        /**
         * Quantity travels as a string, exactly as VoucherPurchaseRequest sends it.
         */
        fun requestVoucherPurchase(packageId: String?, quantity: String?)
    }
}
