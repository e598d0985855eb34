/*
 * Shows a white card with the restaurant name and its notice box, and forwards taps on the card.
 * initViews sets the padding, background and click handler. initData fills the title and passes
 * the notice list, wrapped in SchoolMealsNoticeViewModel, to the nested SchoolMealsNoticeView,
 * which hides itself when that list is null or empty. transitionBackground lets callers fade the
 * card background.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.SchoolMealsRestaurantContentViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R

class SchoolMealsRestaurantContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SchoolMealsRestaurantContentViewLayoutBinding, SchoolMealsRestaurantContentViewModel>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): SchoolMealsRestaurantContentViewLayoutBinding {
        return SchoolMealsRestaurantContentViewLayoutBinding.inflate(context.getInflater(), this)
    }

    // Fades the background out as rate goes from 0 to 1
    fun transitionBackground(rate: Float) {
        // mutate keeps the alpha change on this view's drawable instead of on shared drawable
        // state. Rate 0 gives 255 (opaque), rate 0.25 gives (0.75 * 255).toInt() = 191, and rate 1
        // gives 0.
        background?.mutate()?.let {
            it.alpha = ((1 - rate) * 255).toInt()
        }
    }

    override fun initViews() {
        // The padding is 12dp left and right, 10dp at the top and 8dp at the bottom.
        setPadding(dp2px(12),dp2px(10),dp2px(12),dp2px(8))
        background = shapeDrawable {
            dp2px(8f)
            dp2px(8f)
            dp2px(8f)
            dp2px(8f)
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        }
        // A tap does nothing unless the current view data has both moreInfo and block; when it
        // does, block receives moreInfo.
        onNoDoubleClickListener {
            viewData?.moreInfo?.let { info->
                viewData?.block?.invoke(info)
            }
        }
    }

    override fun initData(data: SchoolMealsRestaurantContentViewModel?) {
        data?.let {info->
            visibility = View.VISIBLE
            viewBinding.tvTitle.text = info.name
            // A new wrapper is built on every bind, so the notice box always follows the latest
            // noticeInfo.
            viewBinding.schoolMealsNoticeView.updateViewWithData(SchoolMealsNoticeViewModel(info.noticeInfo))
        } ?: run{
            visibility = View.GONE
        }
    }
}
