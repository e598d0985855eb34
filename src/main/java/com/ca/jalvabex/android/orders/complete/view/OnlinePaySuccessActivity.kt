/*
 * Shows the screen after a successful online payment, with a button that returns to the main
 * screen. startOnlinePaySuccessActivity puts the price-spread flag into the launch intent, and the
 * delegated property reads it back. initData shows the dispatch tip only when that flag is true.
 * The presenter is built through the factory, and the layout is built through view binding.
 */
package com.ca.jalvabex.android.orders.complete.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import ca.jalvabex.android.order.databinding.ActivityOrdersOnlinePaySuccessLayoutBinding
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.complete.OnlinePaySuccessContact
import com.ca.jalvabex.android.orders.complete.presenter.OnlinePaySuccessPresenter

class OnlinePaySuccessActivity : KTXSupportBaseActivity<ActivityOrdersOnlinePaySuccessLayoutBinding, OnlinePaySuccessPresenter>(),
    OnlinePaySuccessContact.View {

    /**
     * Nullable because the value is read from the intent; initData treats null the same as false.
     */
    private val isPriceSpreadPay: Boolean? by IntentBooleanProperty(KEY_PRICE_SPREAD_PAY)

    companion object {
        private const val KEY_PRICE_SPREAD_PAY = "key_price_spread_pay"

        // isPriceSpreadPay defaults to false, so callers that leave it out never see the dispatch
        // tip.
        fun startOnlinePaySuccessActivity(context: Context, isPriceSpreadPay: Boolean = false) {
            context.startActivity(
                Intent(context, OnlinePaySuccessActivity::class.java).createIntent(
                    KEY_PRICE_SPREAD_PAY to isPriceSpreadPay
                )
            )
        }
    }

    override fun createViewBinding(): ActivityOrdersOnlinePaySuccessLayoutBinding =
        ActivityOrdersOnlinePaySuccessLayoutBinding.inflate(getInflater(this))

    override fun createFactory(): IPresenter.Factory<OnlinePaySuccessPresenter> =
        IPresenter.Factory { OnlinePaySuccessPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.apply {
            // The toolbar shows no back icon, so the confirm button's route is the screen's
            // visible way out.
            toolbar.setLeftImageVisible(false)
            // A debounced click opens the main screen by router path.
            tvIKnowOnlineSuccess.onNoDoubleClickListener {
                JustRouter.getInstance()
                    .path("/app/skip/main_v2")
                    .navigation(this@OnlinePaySuccessActivity)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.apply {
            tvDispatchTipsOnlineSuccess.isVisible = isPriceSpreadPay == true
        }
    }
}
