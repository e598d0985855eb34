/*
 * A pager-indicator tab title that only shows a string and swaps its text colour on selection.
 * initData sets the text, and onSelected and onDeselected switch between two colour resources.
 * onEnter and onLeave do nothing, so during a swipe the colour jumps instead of blending.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ShippingTypeMagicTabTitleViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class ShippingTypeMagicTabSmallTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ShippingTypeMagicTabTitleViewBinding, String>(
    context,
    attrs,
    defStyleAttr
), IPagerTitleView {
    /**
     * attachToParent is true, so the inflated layout is added under this view.
     */
    override fun createViewBinding(): ShippingTypeMagicTabTitleViewBinding = ShippingTypeMagicTabTitleViewBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Nothing to set up here; the text and colour come only from initData and the selection
     * callbacks.
     */
    override fun initViews() = Unit

    override fun initData(data: String?) {
        viewBinding.tvMagicTabTitle.text = data
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = Unit

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = Unit

    override fun onSelected(index: Int, totalCount: Int) {
        viewBinding.tvMagicTabTitle.setTextColor(ContextCompat.getColor(context,R.color.common_color_FFFFFF))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        viewBinding.tvMagicTabTitle.setTextColor(ContextCompat.getColor(context,R.color.common_color_262626))
    }
}
