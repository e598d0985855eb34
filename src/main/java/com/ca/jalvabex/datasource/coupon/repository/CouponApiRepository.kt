/*
 * Implements ICouponApiRepository by turning typed arguments into the string maps that
 * CouponApiService's POST endpoints expect, and returns the service's Observables unchanged. The
 * service proxy is built lazily from FTRetrofitClientV3's factory and shared client the first time
 * any method runs. No result is cached or transformed here, so subscribers see the raw
 * BaseResponse2 and any network error.
 */
package com.ca.jalvabex.datasource.coupon.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.coupon.CouponApiService
import com.ca.jalvabex.model.coupon.CouponListOption
import com.ca.jalvabex.model.coupon.CouponPurchaseModel
import com.ca.jalvabex.model.coupon.FallingPopViewBeanV2
import com.ca.jalvabex.model.coupon.PointExchangeCouponResultModel
import com.ca.jalvabex.model.user.CouponsTodayExpireAmountModel
import io.reactivex.Observable

/**
 * The constructor is private, but instance() builds a new object on every call. Callers that want
 * one service proxy must keep the instance they get.
 */
class CouponApiRepository private constructor() : ICouponApiRepository {

    companion object {
        fun instance(): CouponApiRepository = CouponApiRepository()
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls on one instance create the
     * proxy only once.
     */
    private val apiService: CouponApiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, CouponApiService::class.java)
    }

    // 积分兑换优惠券
    override fun doRedemptionCoupon(cardId: String?): Observable<BaseResponse2<PointExchangeCouponResultModel, ExtraData>> {
        // A null cardId is placed in the map as is rather than removed.
        return apiService.doRedemptionCoupon(mutableMapOf("cardId" to cardId))
    }

    /**
     * quantity travels as a string. A null couponPackageId or restaurantId is put into the map as is.
     */
    override fun queryCouponPurchase(
        couponPackageId: String?,
        quantity: String,
        restaurantId: String?
    ): Observable<BaseResponse2<CouponPurchaseModel, ExtraData>> {
        return apiService.queryCouponPurchase(
            mutableMapOf(
                "couponPackageId" to couponPackageId,
                "quantity" to quantity,
                "restaurantId" to restaurantId
            )
        )
    }

    /**
     * Both values go into the body map under their own names, and null values are kept as entries.
     */
    override fun getFallingPopUpV2(
        page: String?,
        openApp: String?
    ): Observable<BaseResponse2<FallingPopViewBeanV2, ExtraData>> {
        return apiService.getFallingPopUpV2(
            mutableMapOf(
                "page" to page,
                "openApp" to openApp
            )
        )
    }

    /**
     * id and result are always set; page is null when the page source could not be mapped.
     */
    override fun reportFallingPopUpShowComplete(
        id: String,
        page: String?,
        result: String
    ): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.reportFallingPopUpShowComplete(
            mutableMapOf(
                "id" to id,
                "page" to page,
                "result" to result
            )
        )
    }

    /**
     * Pass-through with no arguments, as is queryCouponsTodayExpireAmount below.
     */
    override fun queryMyCouponListOptions(): Observable<BaseResponse2<CouponListOption, ExtraData>> {
        return apiService.queryMyCouponListOptions()
    }

    override fun queryCouponsTodayExpireAmount(): Observable<BaseResponse2<CouponsTodayExpireAmountModel, ExtraData>> {
        return apiService.queryCouponsTodayExpireAmount()
    }

}
