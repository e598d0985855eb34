/*
 * Wraps the three SuperCouponApi calls for the use cases in this package. It builds a service
 * through FTRetrofitClientV3.create on every call and returns the Observable with no threading or
 * error handling added, so callers decide both.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_coupon.deitypack.usecase.DeityPackRequest
import com.ca.jalvabex.customer.app.p_restaurant.alliance.api.SuperCouponApi
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponIndicatorData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponLandingData
import io.reactivex.Observable

class SuperCouponLandingApiRepository {

    fun querySuperCouponList(): Observable<BaseResponse2<SuperCouponLandingData, ExtraData>> {
        return FTRetrofitClientV3.create(SuperCouponApi::class.java).superCouponList()
    }

    fun queryIndicatorData(): Observable<BaseResponse2<List<SuperCouponIndicatorData>, ExtraData>> {
        return FTRetrofitClientV3.create(SuperCouponApi::class.java).queryIndicatorList()
    }

    /**
     * With the default null request both query values are null, which is how
     * SuperCouponAndIndicatorZipUseCase calls it, so Retrofit sends neither restaurantId nor
     * deliveryType.
     */
    fun queryDeityPack(request: DeityPackRequest? = null): Observable<BaseResponse2<DeityPackModel, ExtraData>>{
        return FTRetrofitClientV3
            .create(SuperCouponApi::class.java)
            .queryDeityPack(request?.restaurantId, request?.deliveryType)
    }

}
