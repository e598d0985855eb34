/*
 * Renders one daily-special card in the fan-sales flat style, filling a
 * DailySpecialCardItemCompatLayoutBinding from a DailySpecialGoodsBean. Each override of
 * DailySpecialItemCardDrawer handles one region of the card: the header strip with its gradient,
 * logo and titles, then the goods image with its mask and corner tag, then the price and name
 * text. The class keeps no state of its own. Each override writes only to the views of the binding
 * it is given, and none of them reads what another one has written.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.graphics.drawable.GradientDrawable
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.getFanDealsDisplayPrice
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemCompatLayoutBinding
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

/**
 * The binding passed to the constructor goes to the base class, but every override here uses its
 * own viewBinding parameter.
 */
class FanSalesFlatItemCompatCardStyleDrawer(viewBinding: DailySpecialCardItemCompatLayoutBinding) :
    DailySpecialItemCardDrawer<DailySpecialCardItemCompatLayoutBinding, DailySpecialGoodsBean>(viewBinding) {
    override fun drawCardTopCornerImage(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        // The corner icon depends only on the cached app language, not on the goods data. The else
        // branch hides it explicitly, so an icon shown on an earlier draw of the same binding does
        // not stay visible.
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
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.viewItemTopBg.background = shapeDrawable {
            // GradientDrawable reads cornerRadii as four x/y pairs in the order top-left,
            // top-right, bottom-right, bottom-left. The first four values round only the top
            // corners by 10dp and leave the bottom corners square.
            cornerRadii =
                floatArrayOf(
                    dp2px(10f),
                    dp2px(10f),
                    dp2px(10f),
                    dp2px(10f),
                    0f,
                    0f,
                    0f,
                    0f
                )
            // With TOP_BOTTOM orientation, the first color sits at the top and fades into
            // transparent at the bottom of the view.
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFDDCC),
                ContextCompat.getColor(viewBinding.root.context, android.R.color.transparent)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    override fun drawActivityLogoViews(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        // The logo image replaces the text title, so tvActivityTitle is hidden every time this
        // draws.
        viewBinding.ivActivityLogo.setImageResource(R.mipmap.home_flash_sale_simplify_title_shape)
        viewBinding.ivActivityLogo.isVisible = true
        viewBinding.tvActivityTitle.isVisible = false
    }

    override fun drawLeftLayout(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        // Uses the same top-rounded, fade-to-transparent shape as the top layer, but with a 6dp
        // radius and a different start color.
        viewBinding.ivSpecialInfoBg.background = shapeDrawable {
            cornerRadii =
                floatArrayOf(
                    dp2px(6f),
                    dp2px(6f),
                    dp2px(6f),
                    dp2px(6f),
                    0f,
                    0f,
                    0f,
                    0f
                )
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_42FFDDCC),
                ContextCompat.getColor(viewBinding.root.context, android.R.color.transparent)
            )
            // Drawable levels run from 0 to 10000, so the level of 6000 applied after building is
            // 60% of that range. Whether it changes what is drawn depends on how the drawable
            // built by shapeDrawable uses its level.
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }.apply { level = 6000 }
    }

    override fun drawActivitySubTitle(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.tvActivitySubTitle.apply {
            // The subtitle text is set even when it is null or blank, and this method never
            // changes the view's visibility.
            text = data.simplifySubTitle
            textColor = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF4926)
        }
    }

    override fun drawActivityThirdTitle(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.tvActivityThirdTitle.apply {
            text = data.thirdTitleText
            // Padding and background are cleared so the third title shows as plain text. Nothing
            // left on the view from an earlier draw carries over.
            setPadding(0, 0, 0, 0)
            background = null
            textColor = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_333333)
            // The view is hidden when thirdTitleText is null, empty or only whitespace.
            isVisible = data.thirdTitleText.isNotNullOrEmptyOrBlank()
        }
    }

    override fun drawRightImageView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.ivGoods.loadThumbnail(
            source = data.detail?.photo,
            requestOptions = requestOptionBuilder {
                applyOptions(getDefaultImageRequestOptions())
                error(R.mipmap.ph_goods)
                // The image is requested at 92dp square, converted to pixels, and ph_goods is used
                // as the error image.
                override(dp2px(92), dp2px(92))
            }.build()
        )
    }

    override fun drawRightImageOverlayView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.ivGoodsMask.setImageResource(R.mipmap.daily_special_fan_sales_overlap_image)
    }

    override fun drawRightTitleView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.tvDailySpecialTitle.text = data.title
    }

    override fun drawRightBottomTitleView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        // Unlike the header's third title, this text is assigned with no visibility check, so a
        // blank value leaves the view visible but empty.
        viewBinding.tvDailySpecialThirdTitle.text = data.thirdTitleText
    }

    override fun drawRightImageCornerView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {

        // tag is null when the goods have no detail. Otherwise it is a pair of label text and
        // background drawable.
        val tag = data.detail?.let {
            getFanDealsGoodsMarketingTag(viewBinding.root.context, it)
        }

        // The corner is shown only when a tag exists and its label is non-blank. When shown, the
        // hot icon is hidden and the label is drawn in the color common_color_FFFFFF on the tag's
        // own background.
        if (tag != null && !tag.first.isNullOrEmptyOrBlank()) {
            viewBinding.llGoodsCorner.isVisible = true
            viewBinding.llGoodsCorner.background = tag.second
            viewBinding.tvHotIcon.isVisible = false
            viewBinding.llGoodsCorner.horizontalPadding = dp2px(2)
            viewBinding.tvGoodsCorner.text = tag.first
            viewBinding.tvGoodsCorner.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF))
        } else {
            viewBinding.llGoodsCorner.isVisible = false

        }
    }

    override fun drawRightBottomPriceLayout(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.tvGoodsPrice.also {
            // The price view is always made visible. When detail is null, its text becomes null
            // and the view shows empty.
            it.text = data.detail?.getFanDealsDisplayPrice(14, 18)
            it.isVisible = true
        }

        viewBinding.tvGoodsDashPrice.also {
            it.text = data.detail?.displayDashPrice
            // The dash price is hidden when detail is missing or its displayDashPrice is blank.
            it.isVisible = data.detail?.displayDashPrice.isNotNullOrEmptyOrBlank()
        }
        // This style never shows the restaurant name.
        viewBinding.tvRestaurantName.isVisible = false
    }

    override fun drawRightImageBottomTextView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean,
    ) {
        viewBinding.tvGoodsName.also {
            it.text = data.detail?.name
            // The goods name follows the same rule: hidden when detail is null or its name is
            // blank.
            it.isVisible = data.detail?.name.isNotNullOrEmptyOrBlank()
        }
    }

}
