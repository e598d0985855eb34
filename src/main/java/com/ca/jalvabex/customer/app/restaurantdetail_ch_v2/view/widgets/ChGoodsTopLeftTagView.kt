/*
 * Draws a goods tag in the top-left corner, with colours chosen by tag type. initData keeps the
 * title only if it is not blank and gets a style from resolveChGoodsTopLeftTagStyle. The view is
 * gone unless both are present. Otherwise it sets the background through updateBackgroundColor and
 * sets the text and its colour.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.databinding.RestaurantChGoodsTopLeftTagViewLayoutBinding

internal class ChGoodsTopLeftTagView : KTXSupportShadowConstraintLayout<RestaurantChGoodsTopLeftTagViewLayoutBinding, ChGoodsTopLeftTagData> {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): RestaurantChGoodsTopLeftTagViewLayoutBinding {
        return RestaurantChGoodsTopLeftTagViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Data-driven style switching only.
    }

    override fun initData(data: ChGoodsTopLeftTagData?) {
        // A blank or null title becomes null, so it hides the view just like an unknown tag type.
        val title = data?.title.takeIf { !it.isNullOrBlank() }
        val style = resolveChGoodsTopLeftTagStyle(data?.tagType)
        visibility = if (title != null && style != null) View.VISIBLE else View.GONE

        // Title and style are checked again so the compiler smart-casts them to non-null below.
        if (visibility != View.VISIBLE || title == null || style == null) {
            return
        }

        // Colour resources are resolved against this view's context each time data is bound.
        updateBackgroundColor(ContextCompat.getColor(context, style.backgroundColorRes))
        viewBinding.tvTag.apply {
            text = title
            setTextColor(ContextCompat.getColor(context, style.textColorRes))
        }
    }
}
