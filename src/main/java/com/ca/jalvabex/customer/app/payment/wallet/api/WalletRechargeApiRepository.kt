/*
 * Wraps the wallet top-up API service and passes its create-order call through unchanged.
 */
package com.ca.jalvabex.customer.app.payment.wallet.api

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.payment.wallet.request.WalletRechargeCreateOrderRequest
import com.ca.jalvabex.model.user.WalletRechargeOrderBean
import io.reactivex.Observable

/**
 * Network access of the wallet top-up pages (see [WalletRechargeApiService]).
 */
class WalletRechargeApiRepository {

    /**
     * The Retrofit service is built on the first call, not when the repository is constructed, and
     * that one service is reused for every call after it.
     */
    private val apiService by lazy { FTRetrofitClientV3.create(WalletRechargeApiService::class.java) }

    fun createRechargeOrder(
        request: WalletRechargeCreateOrderRequest
    ): Observable<BaseResponse2<WalletRechargeOrderBean, ExtraData>> = apiService.createRechargeOrder(request)
}
