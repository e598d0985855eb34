/*
 * A pager tab title for shipping types, showing a title, an optional subtitle and an optional red
 * label from one ShippingTypeNavigatorTitleModel. initData runs three independent setters, and
 * each one decides its own view's visibility. Selection turns the title and subtitle white and
 * hides the label. Deselection restores the darker colours and reruns the label rule with
 * viewData, so the label comes back only if that model still qualifies.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ShippingTypeNavigatorTitleViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class ShippingTypeNavigatorTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ShippingTypeNavigatorTitleViewBinding, ShippingTypeNavigatorTitleModel>(
    context,
    attrs,
    defStyleAttr
), IPagerTitleView {
    override fun createViewBinding(): ShippingTypeNavigatorTitleViewBinding = ShippingTypeNavigatorTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initViews() {

    }

    override fun initData(data: ShippingTypeNavigatorTitleModel?) {
        initTitle(data)
        initSubTitle(data)
        initLabel(data)
    }

    private fun initTitle(data: ShippingTypeNavigatorTitleModel?) {
        viewBinding.tvShippingTypeTitle.text = data?.title
    }

    private fun initSubTitle(data: ShippingTypeNavigatorTitleModel?) {
        viewBinding.tvShippingTypeSubTitle.run {
            // Shown only when isFourTags is false, shippingType is 0 and subTitle passes the blank
            // check. A null model fails the first test because null == false is false.
            visibility = if (data?.isFourTags == false &&
                data.shippingType == 0 &&
                isNotNullOrEmptyOrBlank(data.subTitle)) {
                text = data.subTitle.getFTHtmlFormatValue()
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun initLabel(data: ShippingTypeNavigatorTitleModel?) {
        viewBinding.tvShippingTypeLabel.run {
            // A null model or isFourTags true hides the label whatever its text. The == false test
            // also smart-casts data to non-null for the later reads.
            visibility = if (data?.isFourTags == false && isNotNullOrEmptyOrBlank(data.label)) {
                text = data.label
                background = shapeDrawable {
                    val dpValue = dp2px(8f).toFloat()
                    val subDpValue = dp2px(2f).toFloat()
                    // Four corner pairs run clockwise from the top-left, so every corner is 8dp
                    // except the bottom-left, which is 2dp.
                    cornerRadii = floatArrayOf(dpValue,dpValue,dpValue,dpValue,dpValue,dpValue, subDpValue,subDpValue)
                    color = ContextCompat.getColor(context, R.color.common_color_FB4E44)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = Unit

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = Unit

    override fun onSelected(index: Int, totalCount: Int) {
        viewBinding.tvShippingTypeTitle.setTextColor(ContextCompat.getColor(context,R.color.common_color_FFFFFF))
        viewBinding.tvShippingTypeSubTitle.setTextColor(ContextCompat.getColor(context,R.color.common_color_FFFFFF))
        // Only the label is hidden; the subtitle keeps its visibility and just changes colour.
        viewBinding.tvShippingTypeLabel.run {
            visibility = View.GONE
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        viewBinding.tvShippingTypeTitle.setTextColor(ContextCompat.getColor(context,R.color.common_color_262626))
        viewBinding.tvShippingTypeSubTitle.setTextColor(ContextCompat.getColor(context,R.color.common_color_737373))
        initLabel(viewData)
    }
}
