/*
 * Coupon picker for errand orders, started through a result launcher with the order process id and
 * the current selection. The presenter receives the process id as its request. No restaurant id is
 * given, so swell dialogs get null. VIP prompts are never skipped because of a selected card,
 * since isSelectedVipCard always returns false. No KEY_SELECT_COUPON extra is put, so the base
 * class reads no order entity here.
 */
package com.ca.jalvabex.customer.app.p_coupon.select.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.app.p_coupon.select.presenter.ErrandOrderCouponListPresenter

class ErrandOrderSelectCouponActivity : OrderSelectCouponActivity<String, ErrandOrderCouponListPresenter>() {
    companion object {
        private const val KEY_ORDER_PROCESS_ID = "order_process_id"

        fun startActivity(
            context: Context,
            orderProcessId: String,
            selectedCouponId: String?,
            selectedCouponTypeName: String?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            launcher.launch(
                ErrandOrderSelectCouponActivity::class.createIntent(
                    context = context,
                    KEY_ORDER_PROCESS_ID to orderProcessId,
                    KEY_COUPON_ID to selectedCouponId,
                    KEY_COUPON_TYPE_NAME to selectedCouponTypeName
                )
            )
            (context as Activity).overridePendingTransition(
                com.ca.jalvabex.customer.R.anim.activity_show_from_bottom,
                com.ca.jalvabex.customer.R.anim.activity_no_anima
            )
        }
    }


    /**
     * Read from the extra that startActivity writes; it is null when the extra is absent, and the
     * presenter then skips loading.
     */
    private val orderProcessId: String? by IntentStringProperty(KEY_ORDER_PROCESS_ID)


    override fun createFactory(): IPresenter.Factory<ErrandOrderCouponListPresenter> {
        return IPresenter.Factory {
            ErrandOrderCouponListPresenter()
        }
    }

    override fun createCouponListRequest(): String? {
        return orderProcessId
    }

    /**
     * The base class puts this value into the swell dialog data, so errand swell dialogs get a
     * null restaurant id.
     */
    override fun getRestaurantId(): String? {
        return null
    }


    /**
     *  是否选中了VIP卡
     * 这里永远返回false
     */
    override fun isSelectedVipCard(): Boolean {
        return false
    }
}
