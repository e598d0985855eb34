/*
 * Coupon list use case for one membership type, sending a MemberCouponsListRequest to the member
 * list query. BaseCouponListUseCase handles running the call; this class supplies only the
 * Observable.
 */
package com.ca.jalvabex.customer.app.couponsV2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity

import io.reactivex.Observable

/**
 * The coupons of a membership type (the membership coupon picker).
 */
class MemberCouponsListUseCase(owner: LifecycleOwner) : BaseCouponListUseCase<MemberCouponsListRequest>(owner) {

    /**
     * A null request is replaced by one with a null primeType, so the query still goes out instead
     * of failing. Gson leaves out null fields by default, so that body is sent as {}.
     */
    override fun getCouponObservable(request: MemberCouponsListRequest?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> =
        FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryMemberCouponsList(request ?: MemberCouponsListRequest(null))
}
