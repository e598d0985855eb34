/*
 * Shows the page after a wallet recharge payment. It takes a page model from the launching intent
 * and shows the paid amount when one is present. It then asks the presenter for gift info by
 * charge order number, and the presenter answers through updateChargeGiftInfo, which hands the
 * result to the coupon view. Both the confirm button and the back key finish with RESULT_OK, so
 * the caller's ActivityResultLauncher learns the page was closed.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.payment.wallet.WalletRechargePaySuccessContact
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePaySuccessPageModel
import com.ca.jalvabex.customer.app.payment.wallet.presenter.WalletRechargePaySuccessPresenter
import com.ca.jalvabex.customer.databinding.ActivityWalletRechargePaySuccessBinding
import com.ca.jalvabex.model.user.WalletRechargeSuccessModel

class WalletRechargePaySuccessActivity :
    KTXSupportBaseActivity<ActivityWalletRechargePaySuccessBinding, WalletRechargePaySuccessPresenter>(),
    WalletRechargePaySuccessContact.View {

    companion object {
        private const val KEY_DATA: String = "key_data"

        // 跳转入充值成功页面
        fun startActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            pageModel: WalletRechargePaySuccessPageModel
        ) {
            // Launching through the caller's launcher rather than a plain startActivity lets the
            // RESULT_OK set on confirm reach the caller.
            launcher.launch(
                Intent(context, WalletRechargePaySuccessActivity::class.java).createIntent(KEY_DATA to pageModel)
            )
        }
    }

    /**
     * Reads from the same KEY_DATA key that startActivity writes. It is null when the intent has
     * no such extra, and initData then shows nothing and makes no query.
     */
    private var pageModel by IntentParcelableProperty<WalletRechargePaySuccessPageModel>(KEY_DATA)

    override fun createViewBinding(): ActivityWalletRechargePaySuccessBinding {
        return ActivityWalletRechargePaySuccessBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<WalletRechargePaySuccessPresenter> {
        return IPresenter.Factory {
            WalletRechargePaySuccessPresenter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initOnBackPressed()
        viewBinding.tvConfirmBtn.onNoDoubleClickListener {
            // The result is set before finish so it is delivered along with the closing activity.
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Draws an outlined button with a 1 dp grey stroke and a 23 dp corner radius.
        viewBinding.tvConfirmBtn.background = shapeDrawable {
            setStroke(1.dp2px(), getCompatColor(R.color.common_color_999999))
            setCornerRadius(23f.dp2px())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        pageModel?.run {
            // The price line appears only for non-blank text. The unit is joined to the price with
            // no separator, so a unit "$" and price "50" give "$50" inside the string resource.
            if (price.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvPriceDesc.visibility = View.VISIBLE
                viewBinding.tvPriceDesc.text =
                    getString(R.string.wallet_recharge_pay_success, moneyUnitCompat + price)
            } else {
                viewBinding.tvPriceDesc.visibility = View.GONE
            }

            // The gift query runs whether or not a price is shown, and its answer comes back
            // through updateChargeGiftInfo.
            supportPresenter.queryChargeGiftInfo(chargeOrderSn)
        }
    }

    private fun initOnBackPressed(){
        // This callback is enabled from the start and tied to this activity's lifecycle. Back
        // therefore runs the confirm click handler and returns RESULT_OK, instead of closing with
        // no result set.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewBinding.tvConfirmBtn.performClick()
            }
        })
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setDarkMode(true)
            .setWindowBackgroundStyle(-1)
            .build()
    }

    override fun updateChargeGiftInfo(walletRechargeSuccessModel: WalletRechargeSuccessModel?) {
        // A null model from the presenter is passed on to the coupon view unchanged.
        viewBinding.giveAwayCouponView.updateViewWithData(walletRechargeSuccessModel)
    }
}
