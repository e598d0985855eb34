/*
 * Title cell for a pager indicator that shows a shipping type's title, an optional description and
 * an optional tag badge. initData fills the cell from its module. The indicator drives selection
 * through onSelected and onDeselected, which set the selected state of the title and description
 * only; the tag is not touched. onEnter and onLeave are empty, so swipe progress causes no visual
 * change.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * DESC : 在服务下方显示的标题栏
 *
 */
class RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleView  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttrs: Int
) : KTXSupportConstraintLayout<RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding, RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleModule>(context, attrs, defStyleAttrs), IPagerTitleView  {
    /**
     * Both shorter constructors chain to the three-argument one, filling in null attrs and a zero
     * default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    override fun createViewBinding(): RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding =
        RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        viewBinding.root
        // Clipping is turned off, so child views may draw beyond this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Null data leaves every view as it was.
     */
    override fun initData(data: RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleModule?) {
        data?.let {
            viewBinding.tvDoubleShippingTypeTile.text = data.title.getFTHtmlFormatValue()
            viewBinding.tvDoubleShippingTypeTile.isSelected = data.isSelected

            viewBinding.tvDoubleShippingTypeDesc.apply {
                text = data.desc.getFTHtmlFormatValue()
                // The text is always assigned, but the view is shown only when the description is
                // not null, empty or blank; the tag below follows the same rule.
                isVisible = data.desc.isNotNullOrEmptyOrBlank()

                isSelected = data.isSelected
            }

            viewBinding.tvDoubleShippingTypeTag.apply {
                text = data.tagInfo
                isVisible = data.tagInfo.isNotNullOrEmptyOrBlank()

                background = tagBgDrawable
            }
        }
    }

    /**
     * Built once, on the first non-null bind, and reused by every later bind of this cell. The
     * radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so the first
     * three corners round by 8dp and the bottom-left corner stays square.
     */
    private val tagBgDrawable : GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FE6748))
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                8f.dp2px(), 8f.dp2px(), 8f.dp2px(), 8f.dp2px(), 8f.dp2px(), 8f.dp2px(), 0f, 0f)
        }
    }


    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        viewBinding.tvDoubleShippingTypeTile.isSelected = true
        viewBinding.tvDoubleShippingTypeDesc.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        viewBinding.tvDoubleShippingTypeTile.isSelected = false
        viewBinding.tvDoubleShippingTypeDesc.isSelected = false
    }
}
