/*
 * Retrofit service for membership endpoints. Both calls POST a VipInfoRequest as the JSON body and
 * return an RxJava Observable of BaseResponse2, carrying either VipSimpleInfoData or
 * CreateVipOrderData together with ExtraData. The paths are relative, so the host comes from
 * whichever Retrofit instance creates this interface.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.vip.model.CreateVipOrderData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Path for querying membership opening details, used by requestVipPreOrder.
 */
private const val URL_VIP_PRE_ORDER = "/api/membership/public/user_status/merchant/detail/open"

/**
 * Path for creating a membership purchase order, used by requestVipCreateOrder.
 */
private const val URL_VIP_CREATE_ORDER = "/api/membership/public/order/create"

@Suppress("HardCodedStringLength")
private const val MOCK_URL_VIP_PRE_ORDER =
    "https://mock.example/mock/232/api/membership/public/user_status/merchant/detail/open"

@Suppress("HardCodedStringLength")
private const val MOCK_URL_VIP_CREATE_ORDER =
    "https://mock.example/mock/232/api/membership/public/order/create"

interface VipApiService {
    /**
     * 创建会员购买订单
     */
    @POST(URL_VIP_CREATE_ORDER)
    fun requestVipCreateOrder(@Body request: VipInfoRequest): Observable<BaseResponse2<CreateVipOrderData, ExtraData>>

    /**
     * 查询会员开通的信息
     */
    @POST(URL_VIP_PRE_ORDER)
    fun requestVipPreOrder(@Body request: VipInfoRequest): Observable<BaseResponse2<VipSimpleInfoData, ExtraData>>
}
