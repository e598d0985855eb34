package com.ca.jalvabex.customer.app.couponsV2.presenter

import com.ca.jalvabex.customer.app.couponsV2.usecase.MemberCouponsListUseCase
import com.ca.jalvabex.customer.app.couponsV2.view.MemberCouponsListContact

/**
 * Loads the member coupon list in a single page; the results go to the view through the base
 * presenter's refresh observer.
 */
class MemberCouponsListPresenter : BaseCouponsListPresenter<MemberCouponsListContact.View>(),
    MemberCouponsListContact.Presenter {

    private val useCase by lazy { MemberCouponsListUseCase(lifecycleOwnerCompat) }

    override fun getCouponsList() {
        val request = view?.createMemberCouponsListRequest() ?: return
        useCase.execute(request, getRefreshCouponsListObserver())
    }
}
