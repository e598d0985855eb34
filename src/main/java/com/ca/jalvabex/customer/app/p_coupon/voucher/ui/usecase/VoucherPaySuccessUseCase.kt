/*
 * Fetches a voucher package order after payment for the pay-success presenter. It is a
 * LoadingNetUseCase that only forwards the request to the matching repository call. The presenter
 * sets the order number and the callbacks when it runs it.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherPaySuccessRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPaySuccessBean

import io.reactivex.Observable

/**
 * 支付完成后的代金券包订单
 */
class VoucherPaySuccessUseCase(
    owner: LifecycleOwner,
    private val repository: VoucherApiRepository
) : LoadingNetUseCase<VoucherPaySuccessRequest, VoucherPaySuccessBean, ExtraData>(owner) {

    /**
     * No mapping is done here: the repository's observable is returned as it is, so the caller
     * gets the raw response.
     */
    override fun getObserver(request: VoucherPaySuccessRequest): Observable<BaseResponse2<VoucherPaySuccessBean, ExtraData>> {
        return repository.requestVoucherPaySuccess(request)
    }
}
