/*
 * Declares the Retrofit endpoints of the restaurant group purchase page. Each call returns an
 * RxJava Observable of BaseResponse2, which wraps the result bean with ExtraData.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.CheckGroupPurchaseResponse
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckGroupPurchaseRequest
import com.ca.jalvabex.model.restaurant.detail.GroupPurchaseEntry
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 餐厅详情拼团页：拼团信息和商品拼团校验
 */
interface GroupPurchaseApi {

    /**
     * The paths are compile-time constants, so the annotations below can use them and other code
     * can share them.
     */
    companion object {
        /**
         * Sent as a GET with the restaurant id in the id query parameter.
         */
        const val GROUP_PURCHASE_INFO = "/api/search/restaurants/v1/groupPurchase/info"
        /**
         * Sent as a POST with CheckGroupPurchaseRequest serialized as the body.
         */
        const val CHECK_GROUP_PURCHASE = "/api/orderservice/groupPurchase/check"
    }

    /**
     * 查询餐厅的拼团信息（返券、商品分组、底部 banner）
     */
    @GET(GROUP_PURCHASE_INFO)
    fun queryGroupPurchaseInfoList(@Query("id") restaurantId: String): Observable<BaseResponse2<GroupPurchaseEntry, ExtraData>>

    /**
     * 判断商品是否可以参与拼团下单
     */
    @POST(CHECK_GROUP_PURCHASE)
    fun checkGroupPurchase(@Body request: CheckGroupPurchaseRequest): Observable<BaseResponse2<CheckGroupPurchaseResponse, ExtraData>>
}
