package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.datasource.coupon.repository.ICouponApiRepository
import com.ca.jalvabex.model.coupon.PointExchangeCouponResultModel

import io.reactivex.Observable

class RedemptionCouponUsecase(
    lifecycleOwner: LifecycleOwner,
    private val repository: ICouponApiRepository = CouponApiRepository.instance()
) :
    LoadingNetUseCase<String, PointExchangeCouponResultModel, ExtraData>(lifecycleOwner) {

    /**
     * The redemption key string is passed to the repository unchanged, even when null.
     */
    override fun getObserver(request: String?): Observable<BaseResponse2<PointExchangeCouponResultModel, ExtraData>> {
        return repository.doRedemptionCoupon(request)
    }
}
