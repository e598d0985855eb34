/*
 * Tab title for a pager indicator, showing a title text and an icon that follow the tab's selected
 * state. initData sets the text and its first selected state from the model, and after that the
 * indicator's onSelected and onDeselected callbacks drive the selected flags on both the text and
 * the icon. onEnter and onLeave are empty, so nothing changes while the pager is being dragged
 * between tabs.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.databinding.RestaurantDetailReviewMagicTitleViewLayoutBinding
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class RestaurantReviewMagicTitleView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXSupportConstraintLayout<RestaurantDetailReviewMagicTitleViewLayoutBinding, RestaurantReviewMagicTitleViewModel>(context, attrs, defStyleAttr), IPagerTitleView {


    override fun initViews() {
    }

    override fun createViewBinding(): RestaurantDetailReviewMagicTitleViewLayoutBinding = RestaurantDetailReviewMagicTitleViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initData(data: RestaurantReviewMagicTitleViewModel?) {
        data?.apply {
            viewBinding.tvReviewTypeTile.text = this.title
            // This state only lasts until the indicator next calls onSelected or onDeselected.
            // initData does not touch the icon.
            viewBinding.tvReviewTypeTile.isSelected = this.isSelected
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        // The icon shows only on the second tab, and only when there are at least two tabs. For
        // example, totalCount 2 and index 1 shows it, index 0 hides it, and totalCount 1 hides it
        // at any index. onDeselected applies the same rule, so visibility does not depend on which
        // callback ran last.
        viewBinding.ivReviewType.isVisible = totalCount > 1 && index == 1
        viewBinding.ivReviewType.isSelected = true
        viewBinding.tvReviewTypeTile.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        viewBinding.ivReviewType.isVisible = totalCount > 1 && index == 1
        viewBinding.ivReviewType.isSelected = false
        viewBinding.tvReviewTypeTile.isSelected = false
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }
}
