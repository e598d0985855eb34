package com.ca.jalvabex.customer.app.p_coupon.errand

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.couponsV2.usecase.BaseCouponListUseCase
import com.ca.jalvabex.customer.app.p_coupon.errand.request.ErrandOrderCouponListRequest

import io.reactivex.Observable

/**
 * The coupons that can be used on the errand order being placed, queried by its confirm-order
 * process id; the rows are built by [BaseCouponListUseCase].
 */
class ErrandOrderCouponUseCase(owner: LifecycleOwner) : BaseCouponListUseCase<ErrandOrderCouponListRequest>(owner) {

    /**
     * Without a request there is nothing to ask for; the request then fails like a failed call.
     */
    override fun getCouponObservable(request: ErrandOrderCouponListRequest?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        request ?: return Observable.error(IllegalArgumentException("no errand order to query coupons for"))
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java).queryErrandOrderCouponsList(request)
    }
}
