/*
 * Opens the deliverer home screen for one order. The companion starter puts the order serial into
 * the intent under "orderSn", the same key the orderSn delegate reads back. On creation the
 * toolbar's left button closes the screen and, only when that serial is present, a
 * DelivererHomeFragment built from it is placed into the container. The activity loads no data
 * itself, and its presenter is only created through the factory.
 */
package com.ca.jalvabex.android.deliverer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.res.ResourcesCompat

import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDelivererHomeActivityLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.android.deliverer.view.fragment.DelivererHomeFragment
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class DelivererHomeActivity :
    KTXSupportBaseActivity<OrderDelivererHomeActivityLayoutBinding, DelivererHomePresenter>(),
    DelivererHomeActivityContact.View {

    /**
     * Null when the activity was launched without the "orderSn" extra; in that case initView adds
     * no fragment and the screen stays empty below the title bar.
     */
    private val orderSn: String? by IntentStringProperty("orderSn")

    companion object {
        fun startDelivererHomeActivity(context: Context, orderSn: String) {
            context.startActivity(
                Intent(context, DelivererHomeActivity::class.java).createIntent("orderSn" to orderSn)
            )
        }
    }

    override fun createViewBinding(): OrderDelivererHomeActivityLayoutBinding =
        OrderDelivererHomeActivityLayoutBinding.inflate(getInflater())

    override fun createFactory(): IPresenter.Factory<DelivererHomePresenter> =
        IPresenter.Factory { DelivererHomePresenter() }

    override fun createThemeData(): ThemeData = ThemeData.Builder()
        .setDarkMode(true)
        .setWindowBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.common_color_F4F4F4,
                null
            )
        )
        .setWindowBackgroundStyle(1)
        .build()

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.titleBar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }
        })
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost that the change may be lost when the activity is restored.
        orderSn?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_layout, DelivererHomeFragment.createFragment(it))
                .commitAllowingStateLoss()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun supportAutoSize(): Boolean {
        return false
    }
}
