/*
 * Acts as one tab title in a pager indicator, showing a title and an optional ratings count. The
 * indicator drives its look through the selection callbacks, which switch text weight and colors,
 * while onEnter and onLeave do nothing. setTwoSidesVisible is called separately by the owner to
 * size a leading spacer and to show or hide the count and the back-to-top icon for a given tab
 * index. initViews and initData are empty, so all content arrives through setTitle,
 * setRatingsNumber and setTwoSidesVisible.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailSwitchBarTitleBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class ChSwitchBarTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ChRestaurantDetailSwitchBarTitleBinding, CouponAppliedPriceViewModel>(
    context, attrs, defStyleAttr
), IPagerTitleView {

    override fun initViews() {
    }

    override fun initData(data: CouponAppliedPriceViewModel?) {
    }

    override fun createViewBinding(): ChRestaurantDetailSwitchBarTitleBinding {
        // The two-argument inflate uses this layout as the parent, so the binding's views are
        // added directly to it.
        return ChRestaurantDetailSwitchBarTitleBinding.inflate(getInflater(context), this)
    }

    fun setTitle(switchBarTitle: String) {
        viewBinding.switchBarTitle.text = switchBarTitle
    }

    fun setRatingsNumber(ratingsNumber: Int) {
        // A count of zero or below shows blank text, while for example 12 shows "12"; whether the
        // count is visible at all is decided only in setTwoSidesVisible.
        viewBinding.switchBarEvaluteNumber.text = if (ratingsNumber > 0) {
            ratingsNumber.toString()
        } else {
            ""
        }
    }

    /**
     * show left,right side view
     */
    fun setTwoSidesVisible(index: Int, isBackToTopIconVisible: Boolean) {
        // Index 0 and every index other than 1 both get a 15dp spacer and a hidden count; they
        // differ only in that index 0 can show the back-to-top icon, whereas index 2, for example,
        // always keeps it INVISIBLE so it still takes up space.
        when (index) {
            0 -> {
                viewBinding.switchBarSpace.visibility = View.VISIBLE
                // The params are read, changed and then assigned back, because assigning
                // layoutParams is what makes the view lay itself out again with the new width.
                var layoutParams = viewBinding.switchBarSpace.layoutParams
                layoutParams.width = 15.dp2px()
                viewBinding.switchBarSpace.layoutParams = layoutParams
                viewBinding.switchBarEvaluteNumber.visibility = View.GONE
                viewBinding.switchBarBackToTop.visibility =
                    if (isBackToTopIconVisible) View.VISIBLE else View.INVISIBLE
            }

            // Index 1 is the only case that shows the ratings count; it uses a wider 28dp spacer
            // and removes the back-to-top icon from layout with GONE.
            1 -> {
                viewBinding.switchBarSpace.visibility = View.VISIBLE
                var layoutParams = viewBinding.switchBarSpace.layoutParams
                layoutParams.width = 28.dp2px()
                viewBinding.switchBarSpace.layoutParams = layoutParams
                viewBinding.switchBarEvaluteNumber.visibility = View.VISIBLE
                viewBinding.switchBarBackToTop.visibility = View.GONE
            }

            else -> {
                viewBinding.switchBarSpace.visibility = View.VISIBLE
                var layoutParams = viewBinding.switchBarSpace.layoutParams
                layoutParams.width = 15.dp2px()
                viewBinding.switchBarSpace.layoutParams = layoutParams
                viewBinding.switchBarEvaluteNumber.visibility = View.GONE
                viewBinding.switchBarBackToTop.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Swipe progress is ignored, so the style changes all at once at onSelected or onDeselected
     * rather than gradually while scrolling.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    /**
     * When selected, the title and the count both switch to medium weight and to the same color.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        viewBinding.switchBarTitle.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        viewBinding.switchBarTitle.setTextColor(
            ContextCompat.getColor(
                context, R.color.common_color_262626
            )
        )
        viewBinding.switchBarEvaluteNumber.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        viewBinding.switchBarEvaluteNumber.setTextColor(
            ContextCompat.getColor(
                context, R.color.common_color_262626
            )
        )
    }

    /**
     * When deselected, both return to normal weight, with the count given a different color from
     * the title.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        viewBinding.switchBarTitle.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        viewBinding.switchBarTitle.setTextColor(
            ContextCompat.getColor(
                context, R.color.common_color_737373
            )
        )
        viewBinding.switchBarEvaluteNumber.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        viewBinding.switchBarEvaluteNumber.setTextColor(
            ContextCompat.getColor(
                context, R.color.common_color_9C9C9C
            )
        )
    }
}
