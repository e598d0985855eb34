/*
 * Screen where the user types a coupon code and redeems it. The button and the input's search
 * action both run the same check: an empty input shows a toast, and otherwise focus is dropped and
 * the presenter sends the code with the page source. A non-empty coupon list opens the result
 * screen. When that screen returns RESULT_OK, this one passes the result to its own caller and
 * finishes.
 */
package com.ca.jalvabex.coupon.code.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.IntentIntProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import com.ca.jalvabex.customer.databinding.RedeemCouponCodeActivityLayoutBinding
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.app.p_coupon.redeem.presenter.RedeemCouponCodePresenter
import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponCodeIView
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData
import ca.jalvabex.android.widgets.toolbar.CusToolBar

import org.jetbrains.anko.backgroundDrawable

class RedeemCouponCodeActivity :
    KTXSupportBaseActivity<RedeemCouponCodeActivityLayoutBinding, RedeemCouponCodePresenter>(),
    RedeemCouponCodeIView {

    companion object {
        const val KEY_PAGE_FROM = "page_from"

        /**
         * Launches through the caller's launcher so the result returns to that caller; a null
         * context does nothing. The default of 2 matches the fallback in pageFromOrDefault.
         */
        fun startActivity(
            context: Context?,
            pageFrom: Int = 2,
            launcher: ActivityResultLauncher<Intent>
        ) {
            context?.let {
                val intent = Intent(context, RedeemCouponCodeActivity::class.java).createIntent(
                    KEY_PAGE_FROM to pageFrom
                )
                launcher.launch(intent)
            }
        }
    }

    /**
     * Read from the launching intent's extras under KEY_PAGE_FROM. It is null when the extra is
     * absent, hence pageFromOrDefault.
     */
    private val pageFrom by IntentIntProperty(KEY_PAGE_FROM)


    override fun createViewBinding(): RedeemCouponCodeActivityLayoutBinding {
        return RedeemCouponCodeActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RedeemCouponCodePresenter> {
        return IPresenter.Factory { RedeemCouponCodePresenter() }
    }

    override fun supportAutoSize(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setTitleClickListener(CusToolBarClickListener())
        mViewBinding.tvGetCodeUserInfo.onNoDoubleClickListener {
            doRedeemCouponCode()
        }
        mViewBinding.inputView.setSearchClickBlock {
            doRedeemCouponCode()
        }
        mViewBinding.inputView.requestInputFocus()
        mViewBinding.tvGetCodeUserInfo.backgroundDrawable = shapeDrawable {
            setColor(ContextCompat.getColor(this@RedeemCouponCodeActivity, R.color.common_color_1CB9B6))
            cornerRadius = 22f.dp2px()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    private fun doRedeemCouponCode() {
        if (mViewBinding.inputView.isNullOrEmpty()) {
            showToast(getString(R.string.coupon_common_input_empty_tips))
            return
        }
        mViewBinding.inputView.clearInputFocus()
        supportPresenter.redeemCouponsByCode(
            mViewBinding.inputView.getEditContent(),
            pageFromOrDefault()
        )
    }

    private fun finishActivity() {
        mViewBinding.inputView.clearInputFocus()
        finish()

    }

    /**
     * Overridden so that closing through finish, including from the result callback and the
     * toolbar's left action, drops input focus first.
     */
    override fun finish() {
        mViewBinding.inputView.clearInputFocus()
        super.finish()
    }

    /**
     * Registered in a field initializer, because the Activity Result API needs registration before
     * the activity is started. Any result other than RESULT_OK leaves this screen open. RESULT_OK
     * is passed on, with the returned intent if there is one, and then the screen closes.
     */
    private val redeemCouponListActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data
            if (resultCode != RESULT_OK) return@registerForActivityResult
            data?.let { intent ->
                setResult(RESULT_OK, intent)
            } ?: setResult(RESULT_OK)
            finish()
        }

    /**
     * A null or empty coupon list is reported as an error event instead of opening the result
     * screen, so the user stays here without a message.
     */
    override fun redeemCouponCodeSuccess(data: RedeemCouponCodeData) {
        if (data.couponList.isNullOrEmpty()) {
            reportErrorDataSentry()
            return
        }
        RedeemCouponResultActivity.startActivity(
            this,
            data,
            pageFromOrDefault(),
            redeemCouponListActivityResult
        )
    }

    override fun showErrorToast(msg: String) {
        showToast(msg)
    }

    private fun reportErrorDataSentry() {
        SentryMetrics.catchEvent(
            "RedeemCouponCode",
            "RedeemCouponCode",
            "优惠码兑换结果为空"
        )
    }

    private fun pageFromOrDefault(): Int {
        return pageFrom ?: 2
    }

    /**
     * Only the toolbar's left action does anything, and it closes the screen.
     */
    inner class CusToolBarClickListener : CusToolBar.ClickListener {
        override fun onLeftClickCallback() {
            finishActivity()
        }

        override fun onRightClickCallback() {

        }

    }
}
