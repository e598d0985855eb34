/*
 * Fetches one coupon package's landing-page detail through CouponsListV2Api for LoadingNetUseCase,
 * keyed by the package id.
 */
package com.ca.jalvabex.customer.app.couponsV2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.model.coupon.CouponPackageDetailBean

import io.reactivex.Observable

/**
 * 券包落地页详情: the request is the coupon package id.
 */
class QueryCouponPackageDetailUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<String, CouponPackageDetailBean, ExtraData>(owner) {

    /**
     * Unlike the purchase use case, the id goes straight to the API instead of inside a body, and
     * null is not rejected here.
     */
    override fun getObserver(request: String?): Observable<BaseResponse2<CouponPackageDetailBean, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryCouponPackageDetail(request)
    }
}
