package com.ca.jalvabex.customer.app.p_coupon.super_coupon.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Swelling (upgrading) a super coupon.
 */
interface SuperCouponSwellApiService {

    /**
     * Body: couponId, restaurantId and pageSource. The server decides the new value and answers
     * with the swelled coupon.
     */
    @POST("/api/couponservice/public/super/coupon/upgrade")
    fun swellSuperCoupon(@Body body: Map<String, String?>): Observable<BaseResponse2<SuperCouponSwelledData, ExtraData>>
}
