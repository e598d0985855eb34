/*
 * Fetches one voucher package's detail for the detail page's presenter. It is a LoadingNetUseCase
 * whose only work is to pass the request to the matching repository call. The presenter supplies
 * the request and callbacks when it runs it.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherDetailRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherDetailBean

import io.reactivex.Observable

/**
 * 代金券包详情
 */
class VoucherDetailUseCase(
    owner: LifecycleOwner,
    private val repository: VoucherApiRepository
) : LoadingNetUseCase<VoucherDetailRequest, VoucherDetailBean, ExtraData>(owner) {

    /**
     * Returns the repository's observable unchanged; any handling of the response is left to the
     * caller.
     */
    override fun getObserver(request: VoucherDetailRequest): Observable<BaseResponse2<VoucherDetailBean, ExtraData>> {
        return repository.requestVoucherDetail(request)
    }
}
