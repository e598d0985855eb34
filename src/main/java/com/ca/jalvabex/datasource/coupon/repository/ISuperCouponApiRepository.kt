/*
 * Defines the super coupon data operations as Observables of BaseResponse2.
 * SuperCouponApiRepository implements them on top of SuperCouponApiService.
 */
package com.ca.jalvabex.datasource.coupon.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.model.coupon.SuperCouponIndicatorModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel
import io.reactivex.Observable

interface ISuperCouponApiRepository {

    fun querySuperCouponList(): Observable<BaseResponse2<SuperCouponLandingModel?, ExtraData?>>

    fun queryIndicatorData(): Observable<BaseResponse2<List<SuperCouponIndicatorModel>?, ExtraData?>>

    /**
     * Both parameters default to null, which leaves them out of the request's query string.
     */
    fun queryDeityPack(
        restaurantId: String? = null,
        deliveryType: String? = null
    ): Observable<BaseResponse2<DeityPackModel, ExtraData>>
}
