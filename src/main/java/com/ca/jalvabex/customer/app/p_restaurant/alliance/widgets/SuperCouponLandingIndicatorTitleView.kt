/*
 * A tab title for a pager indicator that shows one string and recolours its text through a shader.
 * When selected, the text is painted with a gradient between two colour resources, and when
 * deselected with a single colour. The enter and leave callbacks are empty, so the colour switches
 * at selection rather than following the scroll. The binding is inflated straight into this
 * layout, and initData sets the text.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.SuperCouponLandingMagicIndicatorTitleBinding
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class SuperCouponLandingIndicatorTitleView : KTXSupportFrameLayout<SuperCouponLandingMagicIndicatorTitleBinding, String>,
    IPagerTitleView {

    /**
     * The shorter constructors chain down to the three-argument one, passing a null attribute set
     * and style 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initViews() {}
    override fun createViewBinding(): SuperCouponLandingMagicIndicatorTitleBinding {
        // attachToParent is true, so the inflated layout becomes a child of this frame.
        return SuperCouponLandingMagicIndicatorTitleBinding.inflate(
            LayoutInflater.from(
                context
            ), this,
            true
        )
    }

    override fun initData(data: String?) {
        viewBinding.tvSuperCouponMagicIndicator.text = data
    }


    override fun onSelected(index: Int, totalCount: Int) {
        setTextColorGradient(
            viewBinding.tvSuperCouponMagicIndicator,
            R.color.common_color_FF612A,
            R.color.common_color_FA2AB3
        )
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        // Without endColor, both gradient ends use the same colour. This still replaces the
        // selected shader, which would otherwise keep painting the gradient, since a paint shader
        // takes over from the text colour.
        setTextColorGradient(viewBinding.tvSuperCouponMagicIndicator, R.color.common_color_999999)
    }


    /**
     * Left empty: no colour blending while the pager scrolls between tabs.
     */
    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
    }

    /**
     * The gradient width is estimated as text size times character count rather than measured. For
     * example, a 40px size and 5 characters give 200px, and CLAMP keeps the end colour past that
     * point.
     */
    fun setTextColorGradient(textView: TextView, startColor: Int, endColor: Int? = null) {
        if (textView.context == null) return
        val startColorValue: Int = ContextCompat.getColor(textView.context, startColor)
        val endColorValue: Int = ContextCompat.getColor(textView.context, endColor ?: startColor)
        val textWidth = textView.paint.textSize * textView.text.length
        val linearGradient =
            LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                startColorValue,
                endColorValue,
                Shader.TileMode.CLAMP
            )
        // The shader on the paint overrides the text colour, and invalidate redraws the view with
        // it.
        textView.paint.shader = linearGradient
        textView.invalidate()
    }

}
