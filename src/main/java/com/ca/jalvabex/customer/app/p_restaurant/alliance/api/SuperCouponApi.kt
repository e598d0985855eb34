/*
 * Declares the Retrofit endpoints behind the super coupon landing page. Each call returns an
 * RxJava Observable of a BaseResponse2 that wraps the payload with ExtraData, and
 * SuperCouponLandingApiRepository is the only shown caller.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponIndicatorData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponLandingData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SuperCouponApi {

    @GET("/api/couponservice/public/super/coupon/list")
    fun superCouponList(): Observable<BaseResponse2<SuperCouponLandingData, ExtraData>>

    /**
     * Sent as a POST with no body or parameters; the reply is the list of indicator entries.
     */
    @POST("/api/search/restaurants/superCoupon/select")
    fun queryIndicatorList(): Observable<BaseResponse2<List<SuperCouponIndicatorData>, ExtraData>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null argument sends the
     * request without that parameter.
     */
    @GET("/api/couponservice/public/couponPackage/super/coupon")
    fun queryDeityPack(
        @Query("restaurantId") restaurantId: String?,
        @Query("deliveryType") deliveryType: String?
    ): Observable<BaseResponse2<DeityPackModel, ExtraData>>

}
