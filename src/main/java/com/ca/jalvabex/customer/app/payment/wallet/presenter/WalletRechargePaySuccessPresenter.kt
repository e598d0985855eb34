/*
 * Asks the recharge-success use case for the gift info of a recharge order and passes the result's
 * data, which may be null, to the view; the view step is skipped when no view is attached.
 */
package com.ca.jalvabex.customer.app.payment.wallet.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.payment.wallet.WalletRechargePaySuccessContact
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.WalletRechargePaySuccessUseCase

class WalletRechargePaySuccessPresenter : BasePresenter<WalletRechargePaySuccessContact.View>(),
    WalletRechargePaySuccessContact.Presenter {


    /**
     * Built on the first query, so lifecycleOwnerCompat is read only at that point.
     */
    private val walletRechargeCouponsUseCase: WalletRechargePaySuccessUseCase by lazy {
        WalletRechargePaySuccessUseCase(lifecycleOwnerCompat, UserApiRepository())
    }

    override fun queryChargeGiftInfo(chargeOrderSn: String?) {
        walletRechargeCouponsUseCase.ktxSilentExecute2 {
            request = chargeOrderSn
            onSuccess = {
                view?.updateChargeGiftInfo(it?.data) ?: Unit
            }
        }
    }
}
