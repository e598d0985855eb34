/*
 * Fetches one page of voucher purchase history. It is a LoadingNetUseCase that only forwards the
 * paging request to the repository. The caller decides the page number and size and reads
 * hasNext-style paging from the answer.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherPurchaseHistoryRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseHistoryBean

import io.reactivex.Observable

/**
 * 一页购买记录
 */
class VoucherPurchaseHistoryUseCase(
    owner: LifecycleOwner,
    private val repository: VoucherApiRepository
) : LoadingNetUseCase<VoucherPurchaseHistoryRequest, VoucherPurchaseHistoryBean, ExtraData>(owner) {

    /**
     * The page number and size reach createVoucherPurchaseHistory unchanged, and its observable is
     * returned as it is.
     */
    override fun getObserver(request: VoucherPurchaseHistoryRequest): Observable<BaseResponse2<VoucherPurchaseHistoryBean, ExtraData>> {
        return repository.createVoucherPurchaseHistory(request)
    }
}
