/*
 * Buys a quantity of a coupon package for a restaurant, running the repository call through the
 * loading-indicator variant of the network use case.
 */
package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.datasource.coupon.repository.ICouponApiRepository
import com.ca.jalvabex.domain.coupon.request.CouponPurchaseRequest
import com.ca.jalvabex.model.coupon.CouponPurchaseModel

import io.reactivex.Observable

class CouponPurchaseUsecase(
    lifecycleOwner: LifecycleOwner,
    private val repository: ICouponApiRepository = CouponApiRepository.instance()
) :
    LoadingNetUseCase<CouponPurchaseRequest, CouponPurchaseModel, ExtraData>(lifecycleOwner) {

    /**
     * The repository expects quantity as text, so 3 is sent as "3"; the package and restaurant ids
     * are passed through unchanged.
     */
    override fun getObserver(request: CouponPurchaseRequest): Observable<BaseResponse2<CouponPurchaseModel, ExtraData>> {
        return repository.queryCouponPurchase(
            request.couponPackageId,
            request.quantity.toString(),
            request.restaurantId
        )
    }
}
