/*
 * Provides a title bar whose background fades with a rate and swaps between two title views. A
 * rate of 1 makes the background fully transparent and shows tvTitle. A rate of exactly 0 makes it
 * fully opaque and shows rlTitlePoints. oldShowStatus remembers the last state, so visibility is
 * only touched when that state flips. Back and rule taps are passed to an optional listener, and
 * setRuleText hides the rule link when there is no text.
 */
package com.ca.jalvabex.android.restaurant.detail.intergral.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.databinding.RestaurantPointsTitleViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

class RestaurantPointsTitleView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<RestaurantPointsTitleViewLayoutBinding, String>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Taps that arrive before a listener is set, or after it is cleared with null, are dropped.
     */
    private var clickListener: RestaurantPointsTitleBarClickListener? = null
    /**
     * This starts as null, so the first setChangingStats call always differs from it and always
     * sets both title visibilities.
     */
    private var oldShowStatus:Boolean? = null

    fun setClickListener(listener: RestaurantPointsTitleBarClickListener?) {
        clickListener = listener
    }

    override fun createViewBinding(): RestaurantPointsTitleViewLayoutBinding =
        RestaurantPointsTitleViewLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        setPadding(dp2px(12), 0, dp2px(12), 0)
        viewBinding.ivBack.onNoDoubleClickListener {
            clickListener?.onBack()
        }
        viewBinding.tvRule.onNoDoubleClickListener {
            clickListener?.onRuleClick()
        }
        // A rate of 1 gives alpha (1 - 1) * 255 = 0, so the bar starts with a fully transparent
        // background. This only has an effect if a background already exists.
        transitionBackground(1f)
    }

    /**
     * 设置规则文案
     */
    fun setRuleText(text: String?) {
        // The null check comes first so the extension is called on a non-null String. Whatever
        // fails either test hides the link instead of showing it empty.
        if (text != null && text.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvRule.visibility = View.VISIBLE
            viewBinding.tvRule.text = text
        } else {
            viewBinding.tvRule.visibility = View.GONE
        }
    }

    /**
     * 获取可着色的 Drawable
     */
    private fun getTintDrawable(context: Context, drawableRes: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        return drawable.let { DrawableCompat.wrap(it.mutate()) }
    }

    /**
     * 处理页面为空状态，为空状态时背景是纯色
     */
    fun setEmptyPageStatus() {
        // A rate of 0 gives alpha 255, a solid background. Unlike setChangingStats, this leaves
        // the title visibilities as they were.
        transitionBackground(0f)
    }

    private fun transitionBackground(rate: Float) {
        //透明度变化
        background?.apply {
            // mutate keeps the alpha change from reaching other drawables that share the same
            // state. For example, a rate of 0.5 gives 127.5, which toInt truncates to 127.
            mutate()?.alpha = ((1 - rate) * 255).toInt()
        }
    }

    /**
     * 设置初始化数据
     */
    override fun initData(data: String?) {
        // A null title leaves the old text in place, but the reset below still runs.
        data?.apply {
            viewBinding.tvTitlePoints.text = data
        }
        // Each data bind sets the bar back to its transparent state with tvTitle visible.
        setChangingStats(1f)
    }

    fun setChangingStats(rate: Float) {
        transitionBackground(rate)
        // The test uses exact equality, so any rate above zero, even 0.01, still shows tvTitle.
        // Only 0f switches to rlTitlePoints.
        var isShowMainTittle = (rate == 0f)
        //state变化  rate的变化可能比state多
        if (isShowMainTittle != oldShowStatus) {
            //上个title状态
            viewBinding.tvTitle.visibility = if (!isShowMainTittle) View.VISIBLE else View.GONE
            // The two title views are always set to opposite visibilities.
            viewBinding.rlTitlePoints.visibility = if (isShowMainTittle) View.VISIBLE else View.GONE
            oldShowStatus = isShowMainTittle
        }
    }
}
