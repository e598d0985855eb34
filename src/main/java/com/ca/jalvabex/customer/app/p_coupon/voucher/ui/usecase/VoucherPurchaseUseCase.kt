/*
 * Places a voucher package purchase and yields the order that is still waiting for payment. It is
 * a LoadingNetUseCase that only forwards the request to the repository. The presenter starts
 * payment from the result it gets.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherPurchaseRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherApiRepository
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseBean

import io.reactivex.Observable

/**
 * 购买代金券包，返回待支付的订单
 */
class VoucherPurchaseUseCase(
    owner: LifecycleOwner,
    private val repository: VoucherApiRepository
) : LoadingNetUseCase<VoucherPurchaseRequest, VoucherPurchaseBean, ExtraData>(owner) {

    /**
     * The package id and quantity go to the repository unchanged, and its observable is returned
     * as it is.
     */
    override fun getObserver(request: VoucherPurchaseRequest): Observable<BaseResponse2<VoucherPurchaseBean, ExtraData>> {
        return repository.requestVoucherPurchase(request)
    }
}
