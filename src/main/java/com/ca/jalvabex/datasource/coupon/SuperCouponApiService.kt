/*
 * Declares the super coupon endpoints as a Retrofit interface. Most calls return an RxJava
 * Observable of BaseResponse2, and several allow null model and ExtraData types. The deity pack
 * endpoint is declared twice on one path, once as an Observable and once as a suspend function
 * that returns the response directly.
 */
package com.ca.jalvabex.datasource.coupon

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.model.coupon.SuperCouponIndicatorModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SuperCouponApiService {

    @GET("/api/couponservice/public/super/coupon/list")
    fun querySuperCouponList(): Observable<BaseResponse2<SuperCouponLandingModel?, ExtraData?>>

    /**
     * A POST that sends no body. All its input comes from the path and from whatever the client
     * adds to every request.
     */
    @POST("/api/search/restaurants/superCoupon/select")
    fun queryIndicatorList(): Observable<BaseResponse2<List<SuperCouponIndicatorModel>?, ExtraData?>>

    /**
     * A null restaurantId or deliveryType is left out of the query string, so calling with both
     * null requests the path with no parameters.
     */
    @GET("/api/couponservice/public/couponPackage/super/coupon")
    fun queryDeityPack(
        @Query("restaurantId") restaurantId: String?,
        @Query("deliveryType") deliveryType: String?
    ): Observable<BaseResponse2<DeityPackModel, ExtraData>>

    /**
     * Same request as queryDeityPack, for coroutine callers. It returns the response or throws,
     * instead of emitting through an Observable.
     */
    @GET("/api/couponservice/public/couponPackage/super/coupon")
    suspend fun suspendQueryDeityPack(
        @Query("restaurantId") restaurantId: String?,
        @Query("deliveryType") deliveryType: String?
    ): BaseResponse2<DeityPackModel, ExtraData>
}
