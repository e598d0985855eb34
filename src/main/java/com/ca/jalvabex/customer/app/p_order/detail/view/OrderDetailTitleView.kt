/*
 * Order-detail toolbar with back, help and refresh buttons, an unread dot and a title. The title
 * fades with a caller-supplied alpha in NORMAL mode and is gone in any other mode. The refresh
 * button shows only in map mode while pinned, and its icon spins only while loading and visible.
 * updateRefreshAnimation recomputes this on every relevant change and on attach, and detach stops
 * it.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderDetailToolbarLayoutBinding

class OrderDetailTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<OrderDetailToolbarLayoutBinding, String>(context, attrs, defStyleAttr) {

    /**
     * Click callbacks, delivered through the no-double-click wrappers set up in initViews.
     */
    interface OnTitleBarClickListener {
        fun onBackClick()
        fun onRefreshClick()
        fun onHelpClick()
    }

    private var clickListener: OnTitleBarClickListener? = null

    /**
     * Loaded once with a linear interpolator and reused for every start.
     */
    private val refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading).apply {
        interpolator = LinearInterpolator()
    }
    /**
     * True for any non-NORMAL mode; it blocks alpha updates from changeToolbarMode.
     */
    private var isTitleHiddenMode = false
    private var isRefreshLoading = false

    fun setTitleBarClickListener(listener: OnTitleBarClickListener?) {
        clickListener = listener
    }

    /**
     * Clamps the alpha to 0..1, so 1.4 becomes 1; ignored while the title is hidden.
     */
    fun changeToolbarMode(alphaValue: Float) {
        if (!isTitleHiddenMode) {
            viewBinding.titleTv.alpha = alphaValue.coerceIn(0f, ALPHA_1)
        }
    }

    fun fixedLightTitle() {
        viewBinding.titleTv.alpha = ALPHA_1
    }

    /**
     * Any mode other than NORMAL hides the title. Only ADDITIONAL_ORDER gets the F5F5F5
     * background; ADDITIONAL_ORDER_MAP stays transparent like NORMAL.
     */
    fun updateDisplayMode(mode: OrderDetailToolbarMode) {
        isTitleHiddenMode = mode != OrderDetailToolbarMode.NORMAL
        viewBinding.titleTv.visibility = if (isTitleHiddenMode) View.GONE else View.VISIBLE
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (mode == OrderDetailToolbarMode.ADDITIONAL_ORDER) R.color.common_color_F5F5F5 else android.R.color.transparent
            )
        )
    }

    fun updateRefreshVisibility(isMapMode: Boolean, isPinned: Boolean) {
        val shouldShow = isMapMode && isPinned
        // Returns early when the visibility already matches, so the animation is not restarted
        // needlessly.
        if ((viewBinding.flRefreshLayout.visibility == View.VISIBLE) == shouldShow) return
        viewBinding.flRefreshLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
        updateRefreshAnimation()
    }

    fun setRefreshLoading(isLoading: Boolean) {
        isRefreshLoading = isLoading
        updateRefreshAnimation()
    }

    fun updateUDeskUnReadState(hasUnRead: Boolean) {
        viewBinding.ivCustomRedPoint.visibility = if (hasUnRead) View.VISIBLE else View.GONE
    }

    override fun initData(data: String?) {
        // No data initialization is required.
    }

    override fun createViewBinding(): OrderDetailToolbarLayoutBinding =
        OrderDetailToolbarLayoutBinding.inflate(context.getInflater(), this)

    /**
     * Fixed 44 dp height at full width. The view starts in NORMAL mode with refresh hidden and an
     * opaque title.
     */
    override fun initViews() {
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp2px(44))
        isClickable = false
        viewBinding.lightBackIcon.onNoDoubleClickListener { clickListener?.onBackClick() }
        viewBinding.flHelpLayout.onNoDoubleClickListener { clickListener?.onHelpClick() }
        viewBinding.flRefreshLayout.onNoDoubleClickListener { clickListener?.onRefreshClick() }
        updateDisplayMode(OrderDetailToolbarMode.NORMAL)
        updateRefreshVisibility(isMapMode = false, isPinned = false)
        fixedLightTitle()
    }

    /**
     * The animation is re-evaluated on attach because detach cancels it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRefreshAnimation()
    }

    override fun onDetachedFromWindow() {
        refreshAnimation.cancel()
        viewBinding.ivRefreshIcon.clearAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Clearing first stops the spin once loading has ended or the button has been hidden.
     */
    private fun updateRefreshAnimation() {
        viewBinding.ivRefreshIcon.clearAnimation()
        if (isRefreshLoading && viewBinding.flRefreshLayout.visibility == View.VISIBLE) {
            viewBinding.ivRefreshIcon.startAnimation(refreshAnimation)
        }
    }

    private companion object {
        const val ALPHA_1 = 1f
    }
}
