/*
 * Drives the voucher package purchase page: one request loads the package detail into the view,
 * and another places an order and starts payment with the order that comes back. Both use cases
 * run through ktxExecute2Inner, where the block sets the request and an onSuccess callback and
 * nothing else.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherDetailContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherDetailRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherPurchaseRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase.VoucherDetailUseCase
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase.VoucherPurchaseUseCase

class VoucherDetailIPresenter : BasePresenter<VoucherDetailContact.View>(),
    VoucherDetailContact.Presenter<VoucherDetailContact.View> {

    /**
     * One repository instance is shared by both use cases.
     */
    private val repository: VoucherApiRepository by lazy {
        VoucherApiRepository()
    }

    /**
     * Built on first use, so lifecycleOwnerCompat is read at the first request rather than when
     * the presenter is constructed.
     */
    private val voucherDetailUseCase: VoucherDetailUseCase by lazy {
        VoucherDetailUseCase(lifecycleOwnerCompat, repository)
    }

    private val voucherPurchaseUseCase: VoucherPurchaseUseCase by lazy {
        VoucherPurchaseUseCase(lifecycleOwnerCompat, repository)
    }

    /**
     * The page is filled only from a detail that came back; a failure leaves it as it is.
     */
    override fun requestVoucherDetail(restaurantId: String?, packageId: String?) {
        voucherDetailUseCase.ktxExecute2Inner {
            // A new request object is built for each call, and null ids are passed on unchecked.
            this.request = VoucherDetailRequest(restaurantId, packageId)
            onSuccess = {
                it?.data?.let { bean -> view?.updateVoucherDetailView(bean) }
            }
        }
    }

    /**
     * Payment starts only when the order came back; otherwise the user stays on the page.
     */
    override fun requestVoucherPurchase(packageId: String?, quantity: String?) {
        voucherPurchaseUseCase.ktxExecute2Inner {
            // The caller's quantity string is sent unparsed.
            this.request = VoucherPurchaseRequest(packageId, quantity)
            onSuccess = {
                it?.data?.let { bean -> view?.pullUpPayment(bean) }
            }
        }
    }
}
