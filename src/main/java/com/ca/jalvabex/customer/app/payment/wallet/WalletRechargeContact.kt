/*
 * Declares the paired view and presenter contracts for a wallet recharge page. The presenter side
 * loads recharge info, loads coupons for an amount and creates a recharge order. The view side
 * shows loading, error and recharge states, marks the selected amount, shows coupon data and opens
 * the order-complete page.
 */
package com.ca.jalvabex.customer.app.payment.wallet

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.model.user.WalletChargeGiftInfo
import com.ca.jalvabex.model.user.WalletRechargeBean

interface WalletRechargeContact {
    interface View : IView {
        fun showSkeletonScreen()
        fun hideSkeletonScreen()
        fun showServerErrorView()
        fun showRechargeView(rechargeBean: WalletRechargeBean?)
        fun updateAmountSelected(amountId: String?)
        fun updateCouponView(couponData: WalletChargeGiftInfo?)
        fun getFragmentActivity(): FragmentActivity?
        fun startOrderCompleteActivity(orderSn: String?, data: OrderPaySuccessModel?)
    }

    interface Presenter : IPresenter<View> {
        /**
         * selectPackageId defaults to null, so callers may load the info without naming a package.
         */
        fun queryWalletRechargeInfo(selectPackageId: String? = null)
        fun queryWalletRechargeCoupons(amountId: String?, amount: String?)
        fun createWalletRechargeOrder(context: Context, rechargeId: String?, tradeClientMetaData:String?,amount:String?,rTraceId:String?,orderSource:String?)
    }
}
