/*
 * Shows the coupon code exchange entry in one of two colour schemes chosen from an XML attribute.
 * initViews reads couponCodeExchangeViewType from the attribute set and hands it to initViewType.
 * initViewType tints the text and arrow and builds a rounded, stroked background. Value 1 selects
 * the common_color_12BABA scheme; any other value, including a missing attribute or attribute set,
 * selects the common_color_C28610 scheme.
 */
package com.ca.jalvabex.coupon.list.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.ViewCouponExchangeLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout
import ca.jalvabex.common.ktx.shapeDrawable
import org.jetbrains.anko.textColor

class CouponsExchangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<ViewCouponExchangeLayoutBinding, Void>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): ViewCouponExchangeLayoutBinding {
        // attachToParent is true, so the inflated views become children of this layout.
        return ViewCouponExchangeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // Stays 0 when no attribute set is present, which selects the default scheme.
        var type = 0
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CouponCodeExchangeView,
                0, 0
            )
            // Falls back to 0 when the attribute is not set in XML.
            type = typedArray.getInt(R.styleable.CouponCodeExchangeView_couponCodeExchangeViewType, 0)
            // The TypedArray is recycled straight after the single read, so it must not be used
            // past this point.
            typedArray.recycle()
        }
        initViewType(type)
    }

    override fun initData(data: Void?) {

    }

    /**
     * Only 1 is checked; every other value, such as 2 or -1, falls through to the default scheme.
     */
    private fun initViewType(viewType: Int = 0) {
        viewBinding.apply {
            if (viewType == 1) {
                tvAlter.textColor = ContextCompat.getColor(context, R.color.common_color_12BABA)
                ivArrow.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_color_12BABA))
                // The binding has no background property, so this sets the background of this view
                // itself and replaces any background from XML.
                background = shapeDrawable {
                    // 6 dp corner radius and a 1 dp stroke, both converted to pixels for the
                    // current screen density.
                    cornerRadius = 6f.dp2px.toFloat()
                    setStroke(
                        1.dp2px,
                        ContextCompat.getColor(this@CouponsExchangeView.context, R.color.common_color_A2F6F6)
                    )
                    setColor(ContextCompat.getColor(this@CouponsExchangeView.context, R.color.common_color_F6FEFE))
                }
            } else {
                tvAlter.textColor = ContextCompat.getColor(context, R.color.common_color_C28610)
                ivArrow.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_color_C28610))
                background = shapeDrawable {
                    cornerRadius = 6f.dp2px.toFloat()
                    setStroke(
                        1.dp2px,
                        ContextCompat.getColor(this@CouponsExchangeView.context, R.color.common_color_FFDC99)
                    )
                    setColor(ContextCompat.getColor(this@CouponsExchangeView.context, R.color.common_color_FFFAF1))
                }
            }
        }
    }

}
