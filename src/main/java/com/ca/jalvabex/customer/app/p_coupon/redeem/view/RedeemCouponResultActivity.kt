/*
 * Shows the coupons from a redeem-code result as a list and hands control back to the caller
 * through the activity result. startActivity puts the result data and a page_from number into an
 * intent and launches it through the caller's launcher. On start, initData passes that data to the
 * presenter. showCouponList is the view callback that loads a list into the adapter. Back, the
 * toolbar's left button and an item click from page 1 or 3 all finish with RESULT_OK, and only the
 * item click attaches a coupon under KEY_SELECTED_COUPON.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.IntentIntProperty
import ca.jalvabex.android.widgets.toolbar.CusToolBar
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.IntentParcelableProperty

import com.ca.jalvabex.customer.app.p_coupon.common.adapter.OnCouponItemClickListener
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.app.p_coupon.redeem.adapter.RedeemCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.redeem.presenter.RedeemCouponResultPresenter
import com.ca.jalvabex.customer.app.p_coupon.redeem.track.RedeemCouponTrack
import com.ca.jalvabex.customer.databinding.RedeemCouponResultListActivityLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData

class RedeemCouponResultActivity : KTXSupportBaseActivity<RedeemCouponResultListActivityLayoutBinding, RedeemCouponResultPresenter>(),
    RedeemCouponResultIView {

    /**
     * Read from the same "page_from" extra that startActivity writes. The tracking call treats it
     * as possibly null and sends an empty string in that case.
     */
    private val pageFrom by IntentIntProperty("page_from")

    /**
     * Read from the extra stored under KEY_REDEEM_COUPON_RESULT. When that extra is absent,
     * initData skips the presenter.
     */
    private var resultData by IntentParcelableProperty<RedeemCouponCodeData>(
        KEY_REDEEM_COUPON_RESULT
    )

    /**
     * Created lazily, so the first use in initView builds it before it is attached to the
     * RecyclerView.
     */
    private val couponListAdapter by lazy { RedeemCouponListAdapter() }

    override fun createViewBinding(): RedeemCouponResultListActivityLayoutBinding {
        return RedeemCouponResultListActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RedeemCouponResultPresenter> {
        return IPresenter.Factory {
            RedeemCouponResultPresenter()
        }
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    /**
     * The item listener is set before the adapter is attached, and the back handler is registered
     * here so it is active from the first frame.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.apply {
            cusTitle.setTitleClickListener(CusToolbarClickListener())
        }
        couponListAdapter.setCouponsItemClickListener(CouponItemClickListener())
        mViewBinding.rvCouponList.apply {
            layoutManager = LinearLayoutManager(this@RedeemCouponResultActivity)
            addItemDecoration(ItemDecoration())
            adapter = couponListAdapter
        }
        initOnBackPressed()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no result data the presenter is never called, and the list stays empty.
        resultData?.let { supportPresenter.convertViewType(it) }
    }

    override fun showCouponList(list: List<CouponViewTypeBean>) {
        couponListAdapter.setNewData(list)
    }

    inner class CusToolbarClickListener : CusToolBar.ClickListener {
        /**
         * Behaves the same as system back: RESULT_OK with no coupon.
         */
        override fun onLeftClickCallback() {
            startNullIntentFinish()
        }

        override fun onRightClickCallback() {

        }
    }

    inner class CouponItemClickListener : OnCouponItemClickListener {
        override fun onItemClick(coupon: Coupon) {
            // Pages 1 and 3 expect the selected coupon back; others follow the coupon's link
            when (pageFrom) {
                1, 3 -> {
                    startCouponIntentFinish(coupon = coupon)
                }
                else -> {
                    // This path neither sets a result nor finishes. If the coupon has no button or
                    // no link, the click only sends tracking.
                    coupon.button?.link?.let { link ->
                        LinkSkipActivityManager.getInstance().skipActivity(this@RedeemCouponResultActivity, link)
                    }
                }
            }
            // Sent after either branch, so every item click is tracked.
            RedeemCouponTrack.sendRedeemCouponButtonClickTrack(pageFrom?.toString() ?: "")
        }
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds only a bottom offset of 10 dp converted to pixels. Each item, including the
            // last, gets the gap below it.
            outRect.set(0, 0, 0, 10.dp2px)
        }
    }

    private fun initOnBackPressed() {
        // Bound to this activity's lifecycle and enabled at creation, so back always goes through
        // startNullIntentFinish instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startNullIntentFinish()
            }
        })
    }

    private fun startCouponIntentFinish(coupon: Coupon) {
        setResult(
            RESULT_OK,
            createIntent<RedeemCouponResultActivity>(
                KEY_SELECTED_COUPON to coupon
            )
        )
        finish()
    }

    private fun startNullIntentFinish() {
        // Still RESULT_OK, so the caller can tell this apart from a selection only by the missing
        // KEY_SELECTED_COUPON extra.
        setResult(RESULT_OK)
        finish()
    }

    companion object {

        @JvmField
        val KEY_SELECTED_COUPON = "selected_coupon"

        // 兑换码结果数据
        private const val KEY_REDEEM_COUPON_RESULT = "redeem_coupon_result"

        /**
         * The extra keys must match the ones the property delegates read. A null context launches
         * nothing.
         */
        fun startActivity(
            context: Context?,
            resultData: RedeemCouponCodeData,
            pageFrom: Int,
            launcher: ActivityResultLauncher<Intent>
        ) {
            context?.let {
                launcher.launch(
                    it.createIntent<RedeemCouponResultActivity>(
                        KEY_REDEEM_COUPON_RESULT to resultData,
                        "page_from" to pageFrom
                    )
                )
            }

        }
    }
}
