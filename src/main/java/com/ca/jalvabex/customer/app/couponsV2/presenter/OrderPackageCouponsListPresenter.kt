package com.ca.jalvabex.customer.app.couponsV2.presenter

import com.ca.jalvabex.customer.app.couponsV2.OrderPackageCouponsListContact
import com.ca.jalvabex.customer.app.couponsV2.usecase.OrderPackageCouponsListUseCase

/**
 * Loads the coupons of one coupon package in a single page; the results go to the view through
 * the base presenter's refresh observer.
 */
class OrderPackageCouponsListPresenter : BaseCouponsListPresenter<OrderPackageCouponsListContact.View>(),
    OrderPackageCouponsListContact.Presenter {

    private val useCase by lazy { OrderPackageCouponsListUseCase(lifecycleOwnerCompat) }

    override fun getCouponsList() {
        val packageId = view?.createCouponsListRequest() ?: return
        useCase.execute(packageId, getRefreshCouponsListObserver())
    }
}
