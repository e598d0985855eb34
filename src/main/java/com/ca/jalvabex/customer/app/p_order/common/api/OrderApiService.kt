package com.ca.jalvabex.customer.app.p_order.common.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The create-order page's requests: the pre-order (quote), the order itself, the voucher-package
 * prompt, the restaurant's ordering state and the address distance check. The endpoints are the
 * ones the older confirm-order page's OrderApi uses; the bodies are the create-order request as
 * JSON.
 */
@JvmSuppressWildcards
interface OrderApiService {

    /**
     * 下单预操作，在此接口获取优惠券等信息
     */
    @POST("/wechat_v2/orders/pre_order")
    fun requestPreOrder(
        @Body request: RequestBody,
        @Query("rTraceId") rTraceId: String?,
        @Query("gTraceId") gTraceId: String?,
        @Query("shippingType") shippingType: Int?,
        @Query("wechatId") wechatId: String?,
        @Query("bulkSn") bulkSn: String?
    ): Observable<BaseResponse2<PreOrderEntity, ExtraData>>

    /**
     * 提交订单
     */
    @POST("/wechat_v2/orders/create_order")
    fun createOrder(
        @Body request: RequestBody,
        @Query("rTraceId") rTraceId: String?,
        @Query("gTraceId") gTraceId: String?,
        @Query("shippingType") shippingType: Int?,
        @Query("wechatId") wechatId: String?,
        @Query("bulkSn") bulkSn: String?
    ): Observable<BaseResponse2<OrderDetailEntity, ExtraData>>

    /**
     * 下单预操作，获取点餐弹窗信息
     */
    @POST("/api/orderservice/public/place/restaurant/popup")
    fun getOrderVoucherPromptInfo(
        @Body request: RequestBody,
        @Query("rTraceId") rTraceId: String?,
        @Query("gTraceId") gTraceId: String?,
        @Query("shippingType") shippingType: Int?,
        @Query("wechatId") wechatId: String?,
        @Query("bulkSn") bulkSn: String?
    ): Observable<BaseResponse2<PreOrderVoucherPackagePromptEntity, ExtraData>>

    /**
     * 外卖商品列表可点餐校验接口
     */
    @GET("/api/search/restaurant/state")
    fun queryRestaurantStatus(
        @Query("restaurantId") restaurantId: String?,
        @Query("shippingType") shippingType: Int?
    ): Observable<BaseResponse2<RestaurantStatusEntity, ExtraData>>

    /**
     * 自定义地址-距离校验接口
     */
    @POST("/api/search/addresses/v2/distanceCompare")
    fun queryOrderDistanceCompare(
        @Body params: Map<String, Any?>
    ): Observable<BaseResponse2<OrderDistanceCompareResponse, ExtraData>>
}
