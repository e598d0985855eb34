/*
 * Draws the Fan Deals flat card style by overriding the per-region hooks of
 * DailySpecialItemCardDrawer, each of which writes one part of a
 * DailySpecialCardItemCompatLayoutBinding from a DailySpecialGoodsBean. The header hooks set the
 * corner icon, the gradient top layer, the logo or text title, and the sub and third titles. The
 * right-hand hooks fill the goods image, its overlay and marketing tag, the titles, the price row
 * and the goods name. Most goods fields come from the nullable detail, so a missing detail mostly
 * leaves texts null or hides views. Several hooks reset visibility, padding or background each
 * time, so no earlier state is kept.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.getFanDealsDisplayPrice
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemCompatLayoutBinding
import org.jetbrains.anko.setHorizontalPadding

class FanDealsFlatItemCompatCardStyleDrawer(viewBinding: DailySpecialCardItemCompatLayoutBinding) :
    DailySpecialItemCardDrawer<DailySpecialCardItemCompatLayoutBinding, DailySpecialGoodsBean>(
        viewBinding
    ) {
    /**
     * The corner icon is shown only when the cached app language is Chinese; otherwise it is
     * hidden, and the data is not read.
     */
    override fun drawCardTopCornerImage(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        if (InternationalLanguageManager.getInstance()
                .isCachedChineseLanguage(viewBinding.root.context)
        ) {
            viewBinding.ivDailySpecialCorner.isVisible = true
            viewBinding.ivDailySpecialCorner.setBackgroundResource(R.drawable.home_daily_special_small_icon)
        } else {
            viewBinding.ivDailySpecialCorner.isVisible = false
        }
    }

    override fun drawCardTopShadowLayer(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.viewItemTopBg.background = shapeDrawable {
            // GradientDrawable radii are x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners get the 10 dp rounding.
            cornerRadii = floatArrayOf(
                dp2px(10.0F),
                dp2px(10.0F),
                dp2px(10.0F),
                dp2px(10.0F),
                0F, 0F, 0F, 0F
            )
            // Two colors with a TOP_BOTTOM linear gradient fade from the pale color at the top to
            // fully transparent at the bottom.
            colors = intArrayOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FFF3C1
                ),
                ContextCompat.getColor(viewBinding.root.context, android.R.color.transparent)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    override fun drawActivityLogoViews(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.ivActivityLogo.setImageResource(R.mipmap.logo_simplify_home_fan_deals)
        viewBinding.tvActivityTitle.text = data.title
        // A null titleIsPic counts as false, so the text title is shown and the logo is hidden;
        // exactly one of the two is visible.
        if (data.titleIsPic == true) {
            viewBinding.ivActivityLogo.isVisible = true
            viewBinding.tvActivityTitle.isVisible = false
        } else {
            viewBinding.ivActivityLogo.isVisible = false
            viewBinding.tvActivityTitle.isVisible = true
        }
    }

    override fun drawLeftLayout(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // Same top-only rounding and fade-to-transparent pattern as the top layer, but with 6 dp
        // corners and a translucent start color.
        viewBinding.ivSpecialInfoBg.background = shapeDrawable {
            cornerRadii = floatArrayOf(
                dp2px(6.0F),
                dp2px(6.0F),
                dp2px(6.0F),
                dp2px(6.0F),
                0F, 0F, 0F, 0F
            )
            colors = intArrayOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_1FFFCC00
                ),
                ContextCompat.getColor(viewBinding.root.context, android.R.color.transparent)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }.apply {
            // Drawable levels run from 0 to 10000.
            level = 6000
        }
    }

    override fun drawActivitySubTitle(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // The text color is fixed here and never taken from the data.
        viewBinding.tvActivitySubTitle.apply {
            text = data.simplifySubTitle
            // 只使用FD颜色
            setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FF4926
                )
            )
        }
    }

    override fun drawActivityThirdTitle(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvActivityThirdTitle.apply {
            text = data.thirdTitleText
            // Padding and background are cleared on every bind, so none set earlier on this view
            // remains; the view is hidden when the text is null, empty or blank.
            setPadding(0, 0, 0, 0)
            background = null
            setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_333333
                )
            )
            isVisible = data.thirdTitleText.isNotNullOrEmptyOrBlank()
        }
    }

    override fun drawRightImageView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // The photo URL may be null when detail is null; the request applies the default options,
        // shows ph_goods if the load fails and sizes the image to 92 dp square.
        viewBinding.ivGoods.loadThumbnail(
            data.detail?.photo,
            options = requestOptionBuilder {
                applyOptions(getDefaultImageRequestOptions())
                error(R.mipmap.ph_goods)
                override(dp2px(92), dp2px(92))
            }.build()
        )
    }

    override fun drawRightImageOverlayView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.ivGoodsMask.setImageResource(R.mipmap.daily_special_fan_deals_overlap_image)
    }

    override fun drawRightTitleView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvDailySpecialTitle.text = data.title
    }

    override fun drawRightBottomTitleView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvDailySpecialThirdTitle.text = data.thirdTitleText
    }

    override fun drawRightImageCornerView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // With no detail there is nothing to tag, so the corner container is hidden and the tag
        // lookup is skipped.
        if (data.detail == null) {
            viewBinding.llGoodsCorner.isVisible = false
            return
        }

        // The result pairs the tag text (first) with its background drawable (second); a null
        // result or blank text hides the whole corner.
        val cornerResult =
            getFanDealsGoodsMarketingTag(viewBinding.root.context, data.detail)

        if (cornerResult == null || cornerResult.first.isNullOrEmptyOrBlank()) {
            viewBinding.llGoodsCorner.isVisible = false
        } else {
            viewBinding.llGoodsCorner.isVisible = true
            // The hot icon is always hidden in this style; the tag shows only the white text over
            // the background from the tag result.
            viewBinding.tvHotIcon.isVisible = false
            viewBinding.llGoodsCorner.background = cornerResult.second

            viewBinding.llGoodsCorner.setHorizontalPadding(dp2px(2))

            viewBinding.tvGoodsCorner.text = cornerResult.first
            viewBinding.tvGoodsCorner.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FFFFFF
                )
            )
        }
    }

    override fun drawRightBottomPriceLayout(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {

        viewBinding.tvGoodsPrice.apply {
            // 抽离、复用价格显示的风格
            text =
                data.detail?.getFanDealsDisplayPrice(primarySpSize = 14, primarySpSizeOnlyOne = 18)
            // The price view is made visible even when detail is null, in which case its text is
            // null.
            isVisible = true
        }

        viewBinding.tvGoodsDashPrice.apply {
            // The dash price shows only when detail and its displayDashPrice are present and not
            // blank.
            text = data.detail?.displayDashPrice
            isVisible = data.detail?.displayDashPrice.isNotNullOrEmptyOrBlank()
        }

        // This style never shows the restaurant name.
        viewBinding.tvRestaurantName.isVisible = false
    }

    override fun drawRightImageBottomTextView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // The goods name is hidden when detail is null or the name is empty or blank.
        viewBinding.tvGoodsName.apply {
            text = data.detail?.name
            isVisible = data.detail?.name.isNotNullOrEmptyOrBlank()
        }
    }
}
