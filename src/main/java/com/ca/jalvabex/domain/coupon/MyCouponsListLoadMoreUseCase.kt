package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity

import io.reactivex.Observable

/**
 * The next pages of my coupons list. They continue a list whose first page already carried the
 * section title, so no title row is added to them.
 */
class MyCouponsListLoadMoreUseCase(owner: LifecycleOwner) : MyCouponsListV2UseCase(owner) {

    override fun getCouponObservable(request: Request?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        val observable = super.getCouponObservable(request)
        needTitleType = false
        return observable
    }
}
