/*
 * Implements ISuperCouponApiRepository by forwarding each call to SuperCouponApiService and
 * returning its Observable unchanged. querySuperCouponList uses a proxy built lazily once per
 * instance. queryIndicatorData and queryDeityPack ask FTRetrofitClientV3's factory for a fresh
 * proxy on each call instead. The behaviour is the same either way, apart from where the proxy
 * comes from.
 */
package com.ca.jalvabex.datasource.coupon.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.coupon.SuperCouponApiService
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.model.coupon.SuperCouponIndicatorModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel
import io.reactivex.Observable

/**
 * instance() returns a new object each time, so the lazy apiService is shared only by callers that
 * hold the same instance.
 */
class SuperCouponApiRepository private constructor() : ISuperCouponApiRepository {
    companion object {
        fun instance(): SuperCouponApiRepository {
            return SuperCouponApiRepository()
        }
    }

    private val apiService: SuperCouponApiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, SuperCouponApiService::class.java)
    }

    /**
     * Uses the lazily created apiService.
     */
    override fun querySuperCouponList(): Observable<BaseResponse2<SuperCouponLandingModel?, ExtraData?>> {
        return apiService.querySuperCouponList()
    }

    /**
     * Creates the service proxy through the factory on every call, without reading apiService.
     */
    override fun queryIndicatorData(): Observable<BaseResponse2<List<SuperCouponIndicatorModel>?, ExtraData?>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, SuperCouponApiService::class.java)
            .queryIndicatorList()
    }

    /**
     * Passes restaurantId and deliveryType through unchanged, so null values drop out of the query
     * string.
     */
    override fun queryDeityPack(
        restaurantId: String?,
        deliveryType: String?
    ): Observable<BaseResponse2<DeityPackModel, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, SuperCouponApiService::class.java)
            .queryDeityPack(restaurantId, deliveryType)
    }

}
