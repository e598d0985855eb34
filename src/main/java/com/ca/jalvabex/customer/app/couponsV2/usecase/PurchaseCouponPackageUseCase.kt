/*
 * Wraps a coupon package id in a request body and posts it through CouponsListV2Api to buy that
 * package. LoadingNetUseCase receives the Observable that getObserver returns.
 */
package com.ca.jalvabex.customer.app.couponsV2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.model.coupon.PurchaseCouponPackageBean
import com.google.gson.annotations.SerializedName

import io.reactivex.Observable

/**
 * 会员券包购买: the request is the id of the coupon package to buy; the answer carries the payment
 * order to pay it with.
 */
class PurchaseCouponPackageUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<String, PurchaseCouponPackageBean, ExtraData>(owner) {

    /**
     * Builds a fresh call from the id each time it is asked, and a null id is not rejected here.
     */
    override fun getObserver(request: String?): Observable<BaseResponse2<PurchaseCouponPackageBean, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .purchaseCouponPackage(PurchaseCouponPackageRequest(request))
    }

    /**
     * Body of the purchase call. SerializedName fixes the JSON key as couponPackageId, so renaming
     * the property does not change what is sent.
     */
    data class PurchaseCouponPackageRequest(
        @SerializedName("couponPackageId")
        val couponPackageId: String?
    ) : BaseRequest()
}
