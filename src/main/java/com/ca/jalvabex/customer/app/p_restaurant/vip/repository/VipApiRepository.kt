/*
 * Wraps the two VIP order calls, pre-order and create-order, as RxJava Observables. Both take the
 * same VipInfoRequest and differ only in the payload type inside BaseResponse2. No state is kept,
 * and nothing here subscribes, so the caller decides when each request runs.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.vip.api.VipApiService
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.CreateVipOrderData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData

import io.reactivex.Observable

/**
 *Describe  :Vip会员页面接口
 */
class VipApiRepository {

    fun requestVipPreOrder(request: VipInfoRequest): io.reactivex.Observable<BaseResponse2<VipSimpleInfoData,ExtraData>> {
        // The adapter is looked up again on every call; none is cached in a field.
        return FTRetrofitClientV3.getServiceAdapter<VipApiService>()
            .requestVipPreOrder(request)
    }

    fun createVipOrder(request: VipInfoRequest): io.reactivex.Observable<BaseResponse2<CreateVipOrderData,ExtraData>> {
        return FTRetrofitClientV3.getServiceAdapter<VipApiService>()
            .requestVipCreateOrder(request)
    }

}
