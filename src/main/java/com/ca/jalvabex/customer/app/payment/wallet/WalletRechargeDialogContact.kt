/*
 * Declares the view and presenter contracts for a recharge dialog. Coupon queries here take a
 * WalletRechargeDialogParam, and a created order reaches the view through createOrderSuccess with
 * its txn and order number.
 */
package com.ca.jalvabex.customer.app.payment.wallet

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.payment.wallet.view.WalletRechargeDialogParam
import com.ca.jalvabex.model.user.WalletChargeGiftInfo

interface WalletRechargeDialogContact {
    interface View : IView {
        fun updateAmountSelected(amountId: String?)
        fun updateCouponView(couponData: WalletChargeGiftInfo?)
        fun getFragmentActivity(): FragmentActivity?
        fun createOrderSuccess(txn: String?, orderSn: String?)
    }

    interface Presenter : IPresenter<View> {
        fun queryWalletRechargeCoupons(amountId: String?, pagePrams: WalletRechargeDialogParam?)
        /**
         * orderSource defaults to null, so callers may leave it out.
         */
        fun createWalletRechargeOrder(context: Context, rechargeId: String?, tradeClientMetaData: String?, amount: String?,rTraceId:String?,orderSource:String?=null)
    }
}
