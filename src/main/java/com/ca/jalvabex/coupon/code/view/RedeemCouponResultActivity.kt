/*
 * Shows the coupons returned by redeeming a code as a list and reports the outcome back to the
 * screen that launched it. startActivity puts the redeem result and a page_from value into an
 * intent and launches it through the caller's ActivityResultLauncher. initData passes that result
 * to the presenter, which calls showCouponList with view-type beans for the adapter. Tapping a
 * coupon either returns it to the caller or opens its button link, depending on page_from. Back
 * and the toolbar's left button finish with RESULT_OK and no data.
 */
package com.ca.jalvabex.coupon.code.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.IntentIntProperty
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.databinding.RedeemCouponResultListActivityLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent

import com.ca.jalvabex.customer.app.p_coupon.redeem.adapter.RedeemCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.redeem.presenter.RedeemCouponResultPresenter
import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponResultIView
import com.ca.jalvabex.customer.app.p_coupon.redeem.track.RedeemCouponTrack
import com.ca.jalvabex.customer.app.p_coupon.common.adapter.OnCouponItemClickListener
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData
import com.ca.jalvabex.spi.ServiceRegistry
import ca.jalvabex.android.widgets.toolbar.CusToolBar

class RedeemCouponResultActivity :
    KTXSupportBaseActivity<RedeemCouponResultListActivityLayoutBinding, RedeemCouponResultPresenter>(),
    RedeemCouponResultIView {

    companion object {
        /**
         * Public so the caller can read the tapped coupon out of the result intent under this key.
         */
        const val KEY_SELECTED_COUPON = "selected_coupon"
        private const val KEY_REDEEM_COUPON_RESULT = "redeem_coupon_result"

        fun startActivity(
            context: Context?,
            resultData: RedeemCouponCodeData,
            pageFrom: Int,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // With a null context no intent is built and nothing is launched.
            context?.createIntent<RedeemCouponResultActivity>(
                KEY_REDEEM_COUPON_RESULT to resultData,
                "page_from" to pageFrom
            )?.apply {
                launcher.launch(this)
            }
        }
    }

    /**
     * Read from the launch intent using the same "page_from" key that startActivity writes.
     */
    private val pageFrom by IntentIntProperty("page_from")

    /**
     * 注意：初始化时，需要判断结果数据是否已经埋入intent中
     * */
    private var resultData by IntentParcelableProperty<RedeemCouponCodeData>(KEY_REDEEM_COUPON_RESULT)


    /**
     * Lazy, so initView and showCouponList work on the same adapter instance.
     */
    private val couponListAdapter by lazy { RedeemCouponListAdapter() }


    override fun createViewBinding(): RedeemCouponResultListActivityLayoutBinding {
        return RedeemCouponResultListActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RedeemCouponResultPresenter> {
        return IPresenter.Factory { RedeemCouponResultPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setTitleClickListener(CusToolbarClickListener())
        couponListAdapter.setCouponsItemClickListener(CouponItemClickListener())
        mViewBinding.rvCouponList.run {
            layoutManager = LinearLayoutManager(this@RedeemCouponResultActivity)
            addItemDecoration(ItemDecoration())
            adapter = couponListAdapter
        }
        initOnBackPressed()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If the intent carries no result, the presenter is never called and the list stays empty.
        resultData?.run {
            supportPresenter.convertViewType(this)
        }
    }

    override fun showCouponList(list: List<CouponViewTypeBean>) {
        couponListAdapter.setNewData(list)
    }

    private fun initOnBackPressed() {
        // The callback is enabled and bound to this activity's lifecycle, so system back finishes
        // through startNullIntentFinish instead of the default behaviour.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startNullIntentFinish()
            }
        })
    }

    private fun startCouponIntentFinish(coupon: Coupon?) {
        // Still RESULT_OK, so the caller tells a selection from a plain exit only by whether the
        // KEY_SELECTED_COUPON extra is present.
        setResult(Activity.RESULT_OK, createIntent<RedeemCouponResultActivity>(
            KEY_SELECTED_COUPON to coupon
        ))
        finish()
    }

    private fun startNullIntentFinish() {
        // Same result code as a selection but with no intent, so the caller receives no data.
        setResult(Activity.RESULT_OK)
        finish()
    }

    inner class CouponItemClickListener : OnCouponItemClickListener {

        override fun onItemClick(coupon: Coupon) {
            // Only 1 and 3 return the coupon to the caller; every other value, including no value,
            // falls to the link branch.
            when (pageFrom) {
                1, 3 -> {
                    startCouponIntentFinish(coupon)
                }
                else -> {
                    // With no button or link nothing opens. Only the first registered
                    // FeatureMainProvider is used, and if none is registered nothing happens. The
                    // click is tracked in either case.
                    coupon.button?.link?.let { linkUrl ->
                        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                            .toList()
                            .firstOrNull()?.startLinkSkip(
                            this@RedeemCouponResultActivity,
                            linkUrl
                        )
                    }
                }
            }
            //埋点
            RedeemCouponTrack.sendRedeemCouponButtonClickTrack(pageFrom?.toString() ?: "")
        }
    }


    inner class CusToolbarClickListener : CusToolBar.ClickListener {
        override fun onLeftClickCallback() {
            startNullIntentFinish()
        }

        /**
         * The right toolbar button has no action on this screen.
         */
        override fun onRightClickCallback() {

        }
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each row, the last one included, gets only a 10dp bottom gap and no top or side
            // spacing.
            outRect.set(0, 0, 0, 10.dp2px())
        }
    }

    override fun supportAutoSize(): Boolean {
        return false
    }
}
