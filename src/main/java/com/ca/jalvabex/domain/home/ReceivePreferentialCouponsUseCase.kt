/*
 * Claims the coupons of a home offer layer by passing the activity id straight to
 * IHomePageApiRepository.receivePreferentialCoupons, which replies with a
 * DiscountReminderCouponDtoModel.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.home.repository.IHomePageApiRepository
import com.ca.jalvabex.model.home.DiscountReminderCouponDtoModel

import io.reactivex.Observable

/**
 * 领取首页优惠浮层的券; the request is the activity id
 */
class ReceivePreferentialCouponsUseCase(owner: LifecycleOwner?, private val repository: IHomePageApiRepository) :
    LoadingNetUseCase<String, DiscountReminderCouponDtoModel, ExtraData>(owner) {

    /**
     * The request type is non-null String, so Kotlin callers cannot pass null. An empty id is not
     * checked here.
     */
    override fun getObserver(request: String): Observable<BaseResponse2<DiscountReminderCouponDtoModel, ExtraData>> {
        return repository.receivePreferentialCoupons(request)
    }
}
