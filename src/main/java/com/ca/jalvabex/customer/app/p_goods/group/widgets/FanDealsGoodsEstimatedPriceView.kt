/*
 * Shows a Fan Deals estimated price label as a horizontal LinearLayout whose look is chosen once
 * from two XML attributes. The init block sets the orientation and runs initViews, which reads
 * estViewStyle and estTextStyle into fields and then applies them in initStyle. View style 0 gives
 * a white rounded box with a thin red stroke; any other value adds a 12 dp arrow icon and drops
 * the stroke. Text style 0 gives size 12 with MIDDLE weight, any other value size 11 with NORMAL.
 * initData only sets the label text.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.FanDealsGoodsEstimatedPriceLayoutBinding
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * @Description: Fan Deals预估价的View，可通过xml属性estViewStyle和estTextStyle设置界面样式和文字样式
 */
class FanDealsGoodsEstimatedPriceView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<FanDealsGoodsEstimatedPriceLayoutBinding, String>(
    context, attrs,
    defStyleAttr
) {

    //xml中设置的view的样式 0,普通样式  其他,详情样式
    private var viewStyle = 0
    /**
     * Text style read from XML: 0 means the larger MIDDLE-weight label, any other value the
     * smaller NORMAL one.
     */
    private var textStyle = 0

    init {
        orientation = HORIZONTAL
        initViews()
    }

    override fun createViewBinding(): FanDealsGoodsEstimatedPriceLayoutBinding {
        // Attaching to this (true) puts the inflated layout directly inside this LinearLayout, so
        // no extra addView is needed.
        return FanDealsGoodsEstimatedPriceLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun initViews() {
        // Without an AttributeSet both styles keep their default 0, so the normal look is used;
        // the TypedArray is recycled once the two values are read.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.FanDealsEstimatedType)
            viewStyle = typedArray.getInt(R.styleable.FanDealsEstimatedType_estViewStyle, 0)
            textStyle = typedArray.getInt(R.styleable.FanDealsEstimatedType_estTextStyle, 0)
            typedArray.recycle()
        }
        initStyle()
    }

    private fun initStyle() {
        // The box look and the label size are chosen on their own, so any mix of the two styles is
        // allowed.
        if (viewStyle == 0) {
            updateNormalView()
        } else {
            updateDetailStyleView()
        }
        val tvLabel = viewBinding.tvLabel
        if (textStyle == 0) {
            tvLabel.setTextSize(12f)
            tvLabel.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        } else {
            tvLabel.setTextSize(11f)
            tvLabel.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        }
    }

    override fun initData(data: String?) {
        viewBinding.tvLabel.text = data
    }

    private fun updateNormalView() {
        background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(4f)
            // The stroke width is truncated to whole pixels by toInt, so a fraction is lost.
            setStroke(
                dp2px(0.4f).toInt(),
                ContextCompat.getColor(context, R.color.common_color_FB4E44)
            )
            shape = GradientDrawable.RECTANGLE
        }
    }

    private fun updateDetailStyleView() {
        val ivIcon = viewBinding.ivIcon
        ivIcon.background =
            ContextCompat.getDrawable(ivIcon.context, R.mipmap.icon_fan_deals_estimated_price_arrow)
        // The icon's layout params are changed in place to 12 dp by 12 dp; it needs params that
        // already exist on the view.
        val iconLayoutParams = ivIcon.layoutParams
        iconLayoutParams.width = dp2px(12)
        iconLayoutParams.height = dp2px(12)

        // Unlike the normal look, this background has no stroke, only white fill and 4 dp corners.
        background = shapeDrawable {
            cornerRadius = dp2px(4f)
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            shape = GradientDrawable.RECTANGLE
        }
    }
}
