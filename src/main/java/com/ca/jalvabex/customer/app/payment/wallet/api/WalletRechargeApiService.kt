package com.ca.jalvabex.customer.app.payment.wallet.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.payment.wallet.request.WalletRechargeCreateOrderRequest
import com.ca.jalvabex.model.user.WalletRechargeOrderBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Path of the create-top-up-order call. The project does not hold the server contract: this path
 * follows the other charge calls (datasource.user.UserApiService, /api/tradebusiness/public/charge/…)
 * and must be checked against the server.
 */
private const val CHARGE_CREATE_ORDER = "/api/tradebusiness/public/charge/createChargeOrder"

/**
 * Wallet top-up calls that belong to the top-up pages themselves.
 */
interface WalletRechargeApiService {

    /**
     * Creates an unpaid top-up order. The answer carries the order and the payment order id the
     * payment page is then opened with; it says nothing about a payment.
     */
    @POST(CHARGE_CREATE_ORDER)
    fun createRechargeOrder(
        @Body request: WalletRechargeCreateOrderRequest
    ): Observable<BaseResponse2<WalletRechargeOrderBean, ExtraData>>
}
