/*
 * Claims an exclusive voucher by handing the card id string to the order repository and returning
 * its Observable of the receive-success result.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.coupon.VoucherReceiveSuccessBean

import io.reactivex.Observable

/**
 * 领取专属优惠券; the request is the card id
 */
class ReceiveVoucherExclusiveDiscountUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, VoucherReceiveSuccessBean, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<VoucherReceiveSuccessBean, ExtraData>> {
        // The id goes through unchanged; the non-null String request type already rules out null.
        return repository.receiveVoucherExclusiveDiscount(request)
    }
}
