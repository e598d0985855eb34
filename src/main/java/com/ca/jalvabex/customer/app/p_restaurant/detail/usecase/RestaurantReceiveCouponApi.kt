/*
 * Retrofit interface for one GET coupon endpoint, offered both as an RxJava Observable and as a
 * suspend function. Both versions send the same four query parameters and decode into
 * BaseResponse2 wrapping ReceiveCouponBean.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface RestaurantReceiveCouponApi {
    companion object {
        /**
         * Both methods share this path, so changing it moves both calls.
         */
        private const val RECEIVE_COUPON = "/api/search/coupons/get/v2"
    }

    /**
     * Retrofit leaves out any query parameter passed as null, so null arguments drop from the URL.
     */
    @GET(RECEIVE_COUPON)
    fun receiveCoupon(
        @Query("restaurantId") restaurantId: String?,
        @Query("cardId") cardId: String?,
        @Query("cardShipping") cardShipping: Int?,
        @Query("shippingType") shippingType: Int?
    ): Observable<BaseResponse2<ReceiveCouponBean, ExtraData>>

    @GET(RECEIVE_COUPON)
    suspend fun suspendReceiveCoupon(
        @Query("restaurantId") restaurantId: String?,
        @Query("cardId") cardId: String?,
        @Query("cardShipping") cardShipping: Int?,
        @Query("shippingType") shippingType: Int?
    ): BaseResponse2<ReceiveCouponBean, ExtraData>
}
