package com.ca.jalvabex.customer.app.payment.wallet

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.user.WalletRechargeSuccessModel

/**
 * Contract of the wallet top-up result page: it asks for the gifts (coupons etc.) tied to the
 * top-up order. The page is opened only after the payment flow reported the top-up paid; this
 * contract itself confirms nothing about the payment.
 */
interface WalletRechargePaySuccessContact {

    interface View : IView {
        fun updateChargeGiftInfo(walletRechargeSuccessModel: WalletRechargeSuccessModel?)
    }

    interface Presenter : IPresenter<View> {
        fun queryChargeGiftInfo(chargeOrderSn: String?)
    }
}
