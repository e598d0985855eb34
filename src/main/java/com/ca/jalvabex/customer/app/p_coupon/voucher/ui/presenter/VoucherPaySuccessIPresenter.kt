/*
 * Fetches the paid voucher package order by its number and hands it to the pay-success view. The
 * use case is created lazily with its own repository, and only a success callback is set.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherPaySuccessContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherPaySuccessRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase.VoucherPaySuccessUseCase

class VoucherPaySuccessIPresenter : BasePresenter<VoucherPaySuccessContact.View>(),
    VoucherPaySuccessContact.Presenter<VoucherPaySuccessContact.View> {

    /**
     * lifecycleOwnerCompat is read at the first request, when this lazy value is built.
     */
    private val paySuccessUseCase: VoucherPaySuccessUseCase by lazy {
        VoucherPaySuccessUseCase(lifecycleOwnerCompat, VoucherApiRepository())
    }

    /**
     * The page is filled only from an order that came back; a failure leaves it as it is.
     */
    override fun requestVoucherPaySuccess(orderSn: String?) {
        paySuccessUseCase.ktxExecute2Inner {
            // A null order number is sent as it is.
            this.request = VoucherPaySuccessRequest(orderSn)
            onSuccess = {
                it?.data?.let { bean -> view?.paySuccessData(bean) }
            }
        }
    }
}
