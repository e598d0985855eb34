/*
 * Loads the vouchers usable for the order being placed and sends the view either data to show or
 * the empty state. The order to query is read from the view at call time, so the view must already
 * hold its current order when this runs.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherOrderSelectedContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase.OrderVoucherListUseCase

class VoucherOrderSelectedIPresenter : BasePresenter<VoucherOrderSelectedContact.View>(),
    VoucherOrderSelectedContact.Presenter<VoucherOrderSelectedContact.View> {

    /**
     * Built on the first request, with a repository of its own.
     */
    private val orderVoucherListUseCase: OrderVoucherListUseCase by lazy {
        OrderVoucherListUseCase(lifecycleOwnerCompat, VoucherApiRepository())
    }

    /**
     * Asks with the view's order. No data, or neither packages nor coupons, shows the empty page;
     * so does a failed request.
     */
    override fun requestVoucherCouponsList() {
        orderVoucherListUseCase.ktxExecute2Inner {
            // This is null when the view is gone or has no order, and it is passed on as it is.
            this.request = view?.getOrderRequestEntityRequest()
            onSuccess = {
                val data = it.data
                if (data == null || (data.voucherOrderPackagesList.isEmpty() && data.voucherOrderCouponsList.isEmpty())) {
                    view?.showEmptyView()
                } else {
                    view?.updateVoucherCouponsView(data)
                }
            }
            apiError = { _, _, _ ->
                view?.showEmptyView()
            }
            businessError = { _, _, _ ->
                view?.showEmptyView()
            }
        }
    }
}
