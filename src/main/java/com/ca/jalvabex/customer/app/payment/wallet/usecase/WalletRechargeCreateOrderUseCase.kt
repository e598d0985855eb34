package com.ca.jalvabex.customer.app.payment.wallet.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.payment.wallet.api.WalletRechargeApiRepository
import com.ca.jalvabex.customer.app.payment.wallet.request.WalletRechargeCreateOrderRequest
import com.ca.jalvabex.model.user.WalletRechargeOrderBean
import io.reactivex.Observable

/**
 * Creates the (unpaid) top-up order, showing the loading dialog meanwhile. Paying it is the
 * payment page's job, and whether it was paid is only known from the provider and the order
 * status query after it.
 */
class WalletRechargeCreateOrderUseCase(
    owner: LifecycleOwner?,
    private val repository: WalletRechargeApiRepository
) : LoadingNetUseCase<WalletRechargeCreateOrderRequest, WalletRechargeOrderBean, ExtraData>(owner) {

    override fun getObserver(
        request: WalletRechargeCreateOrderRequest
    ): Observable<BaseResponse2<WalletRechargeOrderBean, ExtraData>> {
        return repository.createRechargeOrder(request)
    }
}
