/*
 * Loads the super coupon restaurant feed through the injected repository. Each emitted response is
 * mapped so that its list modules are built in place before LoadingNetUseCase receives it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase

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
 * 超级优惠码 餐厅列表（英文信息流）：请求后把 blocks 转成列表用的 uiModuleBeans
 */
class SuperCouponRestaurantListUseCase(
    owner: LifecycleOwner?,
    private val repository: RestaurantCommonApiRepository
) : LoadingNetUseCase<RestaurantListRequestEntity, InformationListBean, ExtraData>(owner) {

    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<InformationListBean, ExtraData>> {
        return repository.querySuperCouponRestaurantList(request).map {
            // When data is null the conversion is skipped, and the response is still emitted.
            it.data?.apply {
                uiModuleBeans = QueryRestaurantListUseCase.convertUIModule(blocks)
            }
            // The data is changed in place, so the same response object is passed on.
            return@map it
        }
    }
}
