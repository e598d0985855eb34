package com.ca.jalvabex.customer.app.member_v2.view

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.usecase.QueryRestaurantListUseCase
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

/**
 * Member restaurant list (information flow): requests the page and turns its blocks into the
 * uiModuleBeans the list shows.
 */
class MemberRestaurantListUseCase(
    owner: LifecycleOwner?,
    private val repository: RestaurantCommonApiRepository
) : LoadingNetUseCase<RestaurantListRequestEntity, InformationListBean, ExtraData>(owner) {

    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<InformationListBean, ExtraData>> {
        return repository.queryMemberRestaurantList(request).map {
            it.data?.apply {
                uiModuleBeans = QueryRestaurantListUseCase.convertUIModule(blocks)
            }
            return@map it
        }
    }
}
