/*
 * Declares the per-region drawing hooks that each daily-special card drawer implements, each
 * receiving the view binding and the bean. It also adds two helpers that build tag text and
 * backgrounds. getFanDealsGoodsMarketingTag picks a label, background and flag for a goods item,
 * calling getPublicizeDrawable when the item's publicize tag is shown.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * D must extend DailySpecialGoodsBean so drawers can read its fields; the binding given here is
 * passed up to DailySpecialItemLayoutDrawer.
 */
abstract class DailySpecialItemCardDrawer<T : ViewBinding, D : DailySpecialGoodsBean>(private val viewBinding: T) :
    DailySpecialItemLayoutDrawer<T>(viewBinding) {

    abstract fun drawCardTopCornerImage(viewBinding: T, data: D)

    abstract fun drawCardTopShadowLayer(viewBinding: T, data: D)

    abstract fun drawActivityLogoViews(viewBinding: T, data: D)

    abstract fun drawLeftLayout(viewBinding: T, data: D)

    abstract fun drawActivitySubTitle(viewBinding: T, data: D)

    abstract fun drawActivityThirdTitle(viewBinding: T, data: D)

    abstract fun drawRightImageView(viewBinding: T, data: D)

    //蒙层
    abstract fun drawRightImageOverlayView(viewBinding: T, data: D)

    //活动描述
    abstract fun drawRightTitleView(viewBinding: T, data: D)

    abstract fun drawRightBottomTitleView(viewBinding: T, data: D)

    //角标
    abstract fun drawRightImageCornerView(viewBinding: T, data: D)

    //价格
    abstract fun drawRightBottomPriceLayout(viewBinding: T, data: D)

    //图片名字
    abstract fun drawRightImageBottomTextView(viewBinding: T, data: D)
}

/**
 * Returns null when context is null. Otherwise it returns a left-to-right gradient whose corners
 * depend on isMaxWidth: true rounds the two top corners by 4 dp, and false rounds top-left and
 * bottom-right.
 */
fun getPublicizeDrawable(context: Context?, isMaxWidth: Boolean): Drawable? {
    context?.let {
        return shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_EB3326
                ),
                ContextCompat.getColor(
                    context,
                    R.color.common_color_FF7834
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadii = if (isMaxWidth) floatArrayOf(
                dp2px(4f),
                dp2px(4f),
                dp2px(4f),
                dp2px(4f),
                0f,
                0f,
                0f,
                0f
            )
            else floatArrayOf(dp2px(4f), dp2px(4f), 0f, 0f, dp2px(4f), dp2px(4f), 0f, 0f)
        }
    } ?: return null
}

// Seckill goods show the restaurant name; other goods show the publicize tag or the first marketing tag
internal fun getFanDealsGoodsMarketingTag(
    context: Context,
    data: GoodsDetailsBean
): Triple<String, Drawable?, Boolean>? {
    // The default background is built on every call, even when the result is null or uses the
    // publicize gradient instead.
    val drawable = shapeDrawable {
        color = ContextCompat.getColor(context, R.color.common_color_80000000)
        cornerRadii =
            floatArrayOf(dp2px(4f), dp2px(4f), 0f, 0f, dp2px(4f), dp2px(4f), 0f, 0f)
    }
    // Example: isShowPublicizeTag true with a null publicizeTag name and marketing tags ["A"]
    // yields Triple("A", publicize gradient, true), since only the label falls back. A missing or
    // blank label in either branch returns null.
    return if (data.isSeckillGoods) {
        (if (isNullOrEmptyOrBlank(data.restaurantName)) null else data.restaurantName)?.let {
            // The Boolean is always false for seckill goods; otherwise it equals
            // isShowPublicizeTag.
            Triple(it, drawable, false)
        }
    } else {
        ((if (data.isShowPublicizeTag) data.publicizeTag?.name else null)
            ?: (data.fanDealsMarketingTags)?.firstOrNull())
            ?.takeUnless { isNullOrEmptyOrBlank(it) }?.let { tag ->
            Triple(
                tag,
                if (data.isShowPublicizeTag)
                    getPublicizeDrawable(
                        context,
                        false
                    )
                else drawable, data.isShowPublicizeTag
            )
        }
    }
}
