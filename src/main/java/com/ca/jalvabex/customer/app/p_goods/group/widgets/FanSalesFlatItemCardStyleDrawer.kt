/*
 * Draws the flat "fan sales" style of a daily-special card by overriding the per-region draw hooks
 * of DailySpecialItemCardDrawer. Each hook writes one part of the bound card layout from a
 * DailySpecialGoodsBean: corner badge, gradient backgrounds, titles, goods image, marketing tag,
 * prices and name. Most hooks set visibility in both directions, so a reused binding is reset
 * whatever it showed before. The nested detail may be null, and the goods-specific hooks then hide
 * or clear their views rather than fail.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.defaultImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.getFanDealsDisplayPrice
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemLayoutBinding

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class FanSalesFlatItemCardStyleDrawer(
    viewBinding: DailySpecialCardItemLayoutBinding
) : DailySpecialItemCardDrawer<DailySpecialCardItemLayoutBinding, DailySpecialGoodsBean>(viewBinding) {

    override fun drawCardTopCornerImage(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // The corner image is shown only when the cached language is Chinese. In every other case
        // it is hidden.
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(viewBinding.root.context)) {
            viewBinding.ivDailySpecialCorner.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.home_daily_special_small_icon)
            }
        } else {
            viewBinding.ivDailySpecialCorner.visibility = View.GONE
        }
    }

    override fun drawCardTopShadowLayer(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.viewItemTopBg.background = shapeDrawable {
            // GradientDrawable takes radii as four x/y pairs: top-left, top-right, bottom-right,
            // bottom-left. So the first four 10dp values round only the top corners and leave the
            // bottom square. The fill fades from the tint at the top to transparent at the bottom.
            cornerRadii = floatArrayOf(dp2px(10f).toFloat(), dp2px(10f).toFloat(),
                dp2px(10f).toFloat(), dp2px(10f).toFloat(), 0F, 0F, 0F, 0F)
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFDDCC),
                ContextCompat.getColor(viewBinding.root.context, android.R.color.transparent)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    override fun drawActivityLogoViews(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // In this style the title is an image, so the text title is always hidden.
        viewBinding.ivActivityLogo.setImageResource(R.mipmap.home_flash_sale_simplify_title_shape)
        viewBinding.ivActivityLogo.visibility = View.VISIBLE
        viewBinding.tvActivityTitle.visibility = View.GONE
    }

    override fun drawLeftLayout(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.ivSpecialInfoBg.background = shapeDrawable {
            // The radii follow the same pattern at 6dp, rounding only the top corners.
            cornerRadii = floatArrayOf(dp2px(6f).toFloat(), dp2px(6f).toFloat(),
                dp2px(6f).toFloat(), dp2px(6f).toFloat(), 0F, 0F, 0F, 0F)
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_42FFDDCC),
                ContextCompat.getColor(viewBinding.root.context, android.R.color.transparent)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }.apply { level = 6_000 }
    }

    override fun drawActivitySubTitle(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvActivitySubTitle.apply {
            text = data.simplifySubTitle
            textColor = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF4926)
        }
    }

    override fun drawActivityThirdTitle(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // Text size, padding, background and colour are all set explicitly, so no styling is left
        // over from the layout or an earlier bind.
        viewBinding.tvActivityThirdTitle.apply {
            text = data.getThirdTitleText()
            textSize = 15F
            setPadding(0, 0, 0, 0)
            background = null
            textColor = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_333333)
            // getThirdTitleText is called again here. The view is hidden when the text is null,
            // empty or blank.
            visibility = if (data.getThirdTitleText().isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE

        }
    }

    override fun drawRightImageView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // The image is requested at a fixed 92dp square. If loading fails, the goods placeholder
        // is shown.
        viewBinding.ivGoods.loadThumbnail(data.detail?.photo, requestOptions = requestOptionBuilder {
            applyOptions(defaultImageRequestOptions)
            error(R.mipmap.ph_goods)
            override(dp2px(92), dp2px(92))
        }.build())
    }

    override fun drawRightImageOverlayView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.ivGoodsMask.apply {
            setImageResource(R.mipmap.daily_special_fan_sales_overlap_image)
        }
    }

    override fun drawRightTitleView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvDailySpecialTitle.text = data.title
    }

    override fun drawRightBottomTitleView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvDailySpecialThirdTitle.text = data.getThirdTitleText()
    }

    /**
     * The corner badge is hidden on any of three early exits: no detail, no result from
     * getFanDealsGoodsMarketingTag, or a blank tag text.
     */
    override fun drawRightImageCornerView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        if (data.detail == null) {
            viewBinding.llGoodsCorner.visibility = View.GONE
            return
        }
        // The result is destructured into the tag text and its background drawable. The return
        // inside run leaves the whole method, not just the lambda.
        val (marketingTag, bg) = getFanDealsGoodsMarketingTag(viewBinding.root.context, data.detail)
            ?: run {
                viewBinding.llGoodsCorner.visibility = View.GONE
                return
            }
        if (marketingTag.isNullOrEmptyOrBlank()) {
            viewBinding.llGoodsCorner.visibility = View.GONE
            return
        }
        viewBinding.llGoodsCorner.visibility = View.VISIBLE
        viewBinding.llGoodsCorner.background = bg
        // The hot icon is always hidden in this style, so the badge shows only white text on the
        // returned background.
        viewBinding.tvHotIcon.visibility = View.GONE

        viewBinding.llGoodsCorner.horizontalPadding = dp2px(2)
        viewBinding.tvGoodsCorner.text = marketingTag
        viewBinding.tvGoodsCorner.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_FFFFFF
            )
        )
    }

    override fun drawRightBottomPriceLayout(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // When detail is null the price text is set to null but the view stays visible.
        viewBinding.tvGoodsPrice.text =
            data.detail?.getFanDealsDisplayPrice(14, 18)
        viewBinding.tvGoodsPrice.visibility = View.VISIBLE

        viewBinding.tvGoodsDashPrice.text = data.detail?.displayDashPrice
        // The struck-through price is shown only when detail holds a non-blank value, so a null
        // detail hides it.
        viewBinding.tvGoodsDashPrice.visibility =
            if (data.detail?.displayDashPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE

        // The restaurant name is never shown on this card style.
        viewBinding.tvRestaurantName.visibility = View.GONE
    }

    override fun drawRightImageBottomTextView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvGoodsName.text = data.detail?.name
        // The goods name follows the same rule as the dash price: it is visible only when detail
        // exists and the name is not blank.
        viewBinding.tvGoodsName.visibility =
            if (data.detail?.name.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }

}
