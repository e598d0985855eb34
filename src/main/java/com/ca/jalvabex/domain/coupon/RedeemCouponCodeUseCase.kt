/*
 * Redeems a coupon code. Instead of taking an injected repository, it gets CouponApiService
 * straight from FTRetrofitClientV3, sends it the whole RedeemCouponCodeRequest and returns the
 * reply as RedeemCouponCodeData.
 */
package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.CouponApiService
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData
import com.ca.jalvabex.model.coupon.RedeemCouponCodeRequest

import io.reactivex.Observable

/**
 * 兑换券码
 */
class RedeemCouponCodeUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<RedeemCouponCodeRequest, RedeemCouponCodeData, ExtraData>(owner) {

    override fun getObserver(request: RedeemCouponCodeRequest): Observable<BaseResponse2<RedeemCouponCodeData, ExtraData>> {
        // Since no repository comes through the constructor, this call cannot be swapped out
        // there. getService is called anew on each getObserver call.
        return FTRetrofitClientV3.getService(CouponApiService::class.java).redeemCouponCode(request)
    }
}
