/*
 * Fetches the member restaurant filter options and hands them to the view; requestFilter sends the
 * given tag id through a lazily built use case.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.MemberRestaurantListFilterRequest
import com.ca.jalvabex.domain.vip.MemberRestaurantListFilterUseCase

class MemberRestaurantListPresenter : BasePresenter<MemberRestaurantListContact.View>(),
    MemberRestaurantListContact.Presenter {


    private val memberRestaurantFilterUseCase: MemberRestaurantListFilterUseCase by lazy {
        MemberRestaurantListFilterUseCase(lifecycleOwnerCompat, VipApiRepository())
    }


    override fun requestFilter(filterTagId: String?) {
        memberRestaurantFilterUseCase.ktxExecute2 {
            request = MemberRestaurantListFilterRequest(filterTagId)
            // Only success is handled, and the data may be null; it is passed on unchanged, so
            // initFilterView receives null in that case.
            onSuccess { httpResponse ->
                view?.initFilterView(httpResponse?.data)
            }
        }
    }

}
