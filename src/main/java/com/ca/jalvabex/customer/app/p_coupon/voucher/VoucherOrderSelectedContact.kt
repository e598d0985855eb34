package com.ca.jalvabex.customer.app.p_coupon.voucher

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedBean

/**
 * Contract between the order voucher page (packages and coupons for the order being placed) and
 * its presenter.
 */
interface VoucherOrderSelectedContact {

    interface View : IView {
        fun updateVoucherCouponsView(voucherOrderSelectedBean: VoucherOrderSelectedBean)
        fun showEmptyView()
        //当前下单请求，用于查询可用代金券
        fun getOrderRequestEntityRequest(): OrderRequestEntity?
    }

    interface Presenter<V : View> : IPresenter<V> {
        fun requestVoucherCouponsList()
    }
}
