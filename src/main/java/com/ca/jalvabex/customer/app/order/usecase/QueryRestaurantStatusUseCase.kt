/*
 * Asks the order service whether a restaurant can take orders for a shipping type, and returns the
 * answer as a RestaurantStatusEntity. The lifecycle owner is passed to NetUseCase2.
 */
package com.ca.jalvabex.customer.app.order.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase2
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.api.OrderApi
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity

import io.reactivex.Observable

/**
 * Desc: 查询餐厅在所选取餐方式下是否可点餐（营业状态）
 */
class QueryRestaurantStatusUseCase(owner: LifecycleOwner) :
    NetUseCase2<QueryRestaurantStatusUseCase.Request, RestaurantStatusEntity, ExtraData>(owner) {

    override fun getObserver(request: Request): Observable<BaseResponse2<RestaurantStatusEntity, ExtraData>> {
        // The call is built from the Request's two fields, and a null restaurantId is passed on as
        // it is.
        return FTRetrofitClientV3.getService(OrderApi::class.java)
            .requestRestaurantStatus(request.restaurantId, request.shippingType)
    }

    data class Request(
        val restaurantId: String?,
        val shippingType: Int
    )
}
