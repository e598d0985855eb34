/*
 * Renders one tab title of the restaurant discount-type bar: a title text plus an optional tag
 * badge on a gradient background, bound from a RestaurantDiscountTitleViewModel in initData. As an
 * IPagerTitleView it is driven by the indicator's navigator, which calls onSelected and
 * onDeselected to switch the title colour. The scroll callbacks do nothing, so the colour changes
 * only on those two calls and not gradually during a swipe.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailDialogDiscountTitleLayoutBinding
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 餐厅详情点菜 -> 折扣优惠类型View
 */
class RestaurantDiscountTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<RestaurantDetailDialogDiscountTitleLayoutBinding, RestaurantDiscountTitleViewModel>(
        context,
        attrs,
        defStyleAttr
    ), IPagerTitleView {

    /**
     * Each title view has one gradient drawable, reused on every bind: a rectangle with 4dp
     * corners fading left to right from the FE720E colour resource to the FF405F one.
     */
    private val tagBg: GradientDrawable = shapeDrawable {
        setCornerRadius(dp2px(4f))
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setColors(intArrayOf(ContextCompat.getColor(context, R.color.common_color_FE720E),
                ContextCompat.getColor(context, R.color.common_color_FF405F)))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
    }

    override fun createViewBinding() =
        RestaurantDetailDialogDiscountTitleLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // Lets children such as the tag badge draw past this layout's bounds and padding without
        // being clipped.
        clipChildren = false
        clipToPadding = false
    }

    override fun initData(data: RestaurantDiscountTitleViewModel?) {
        // Null data leaves the previous content as it was.
        data?.let {
            viewBinding.run {
                tvDiscountTypeTitle.text = it.title
                // A null, empty or blank tag hides the badge as INVISIBLE, which keeps its layout
                // space, so the title does not move between tabs with and without tags.
                tvRestaurantDiscountTag.isInvisible = it.tag.isNullOrEmptyOrBlank()
                tvRestaurantDiscountTag.text = it.tag
                tvRestaurantDiscountTag.background = tagBg
            }
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        viewBinding.tvDiscountTypeTitle.setTextColor(ContextCompat.getColor(context,
            R.color.common_color_333333))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        viewBinding.tvDiscountTypeTitle.setTextColor(ContextCompat.getColor(context,
            R.color.common_color_666666))
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

}
