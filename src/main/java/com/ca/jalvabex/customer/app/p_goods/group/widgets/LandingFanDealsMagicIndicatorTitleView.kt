/*
 * A tab title for a common-navigator pager indicator, whose data is the tab's text. The navigator
 * calls onSelected and onDeselected to switch the text between bold color_F55B0F and medium-weight
 * color_333333. onEnter and onLeave are empty, so the style jumps at selection and does not blend
 * while the user swipes.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.LandingFanDealsMagicIndicatorTitleBinding
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class LandingFanDealsMagicIndicatorTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<LandingFanDealsMagicIndicatorTitleBinding, String>(context, attrs, defStyleAttr),
    IPagerTitleView {

    /**
     * attachToRoot is true, so the inflated layout is added straight into this frame.
     */
    override fun createViewBinding(): LandingFanDealsMagicIndicatorTitleBinding = LandingFanDealsMagicIndicatorTitleBinding.inflate(LayoutInflater.from(context),this,true)



    override fun initViews() {

    }

    /**
     * Null data clears the text.
     */
    override fun initData(data: String?) {
        viewBinding.tvFanDealsMagicIndicator.text = data
    }

    override fun onSelected(index: Int, totalCount: Int) {
        viewBinding.tvFanDealsMagicIndicator.setTextStyleCompat(TextStyleCompatEnum.BOLD)
        viewBinding.tvFanDealsMagicIndicator.setTextColor(ContextCompat.getColor(context,R.color.color_F55B0F))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        viewBinding.tvFanDealsMagicIndicator.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        viewBinding.tvFanDealsMagicIndicator.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
    }

    /**
     * Swipe progress is ignored; only selection changes change the look.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }


}
