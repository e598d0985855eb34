/*
 * Draws one daily-special card in a store-landing style, filling each region of a
 * DailySpecialCardItemLayoutBinding from a DailySpecialGoodsBean through overrides of
 * DailySpecialItemCardDrawer hooks. The drawer keeps no state of its own; each hook reads only its
 * two arguments and writes straight into the binding. Decorative parts use fixed mipmap images and
 * gradient shapes, while text comes from the bean's titles and its storeInfo, where a null
 * storeInfo leaves the store-driven text null and hides the corner badge. Price views are always
 * hidden in favour of the store name.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemLayoutBinding

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class ArriveStoreFlatItemCardStyleDrawer(viewBinding: DailySpecialCardItemLayoutBinding) :
    DailySpecialItemCardDrawer<DailySpecialCardItemLayoutBinding, DailySpecialGoodsBean>(viewBinding) {

    override fun drawCardTopCornerImage(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // The same corner image is used whatever the data.
        viewBinding.ivDailySpecialCorner.setBackgroundResource(R.mipmap.home_dianping_activity_small_icon)
    }

    override fun drawCardTopShadowLayer(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners are rounded by 10dp. The fill fades from common_color_FFDFE4 to
        // transparent, top to bottom, over the whole view.
        viewBinding.viewItemTopBg.background = shapeDrawable {
            val rectRadius = dp2px(10f)
            setCornerRadii(
                floatArrayOf(
                    rectRadius, rectRadius, rectRadius, rectRadius,
                    0f, 0f, 0f, 0f
                )
            )
            setColors(
                intArrayOf(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_FFDFE4
                    ),
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        android.R.color.transparent
                    )
                )
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

    }

    override fun drawActivityLogoViews(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // Shows the fixed logo image and hides the text title, so this style never displays
        // tvActivityTitle.
        viewBinding.ivActivityLogo.setImageResource(R.mipmap.logo_simplify_home_dianping)
        viewBinding.ivActivityLogo.visibility = View.VISIBLE
        viewBinding.tvActivityTitle.visibility = View.GONE
    }

    override fun drawLeftLayout(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // Uses the same top-only rounding as the header background, at 6dp.
        viewBinding.ivSpecialInfoBg.background = shapeDrawable {
            val rectRadius = dp2px(6f)
            setCornerRadii(
                floatArrayOf(
                    rectRadius, rectRadius, rectRadius, rectRadius,
                    0f, 0f, 0f, 0f
                )
            )
            setColors(
                intArrayOf(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_FFEEF1
                    ),
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        android.R.color.transparent
                    )
                )
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // useLevel makes the linear gradient follow the drawable's level out of 10000. At 6000
            // the fade ends 60% of the way down, so on a 100px-tall view it reaches transparent at
            // 60px and the clamped end color keeps the rest transparent.
            useLevel = true
        }.apply {
            level = 6000
        }
    }


    override fun drawActivitySubTitle(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // Sub-title text passes through getFTHtmlFormatValue before display, and its color is
        // reset on every draw.
        viewBinding.tvActivitySubTitle.text = data.subTitle.getFTHtmlFormatValue()
        viewBinding.tvActivitySubTitle.textColor =
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_333333)
    }

    override fun drawActivityThirdTitle(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        //用于处理布局样式
        viewBinding.tvActivityThirdTitle.apply {
            // This is a fixed label rather than bean data, styled as a 13sp pill with 12dp
            // horizontal padding, 4dp vertical padding and a 13dp corner radius.
            text = viewBinding.root.context.getString(R.string.fan_deals_enjoy_label)
            textSize = 13f
            textColor = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE2240)
            setPadding(dp2px(12), dp2px(4), dp2px(12), dp2px(4))
            background = shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFE9EC))
                setCornerRadius(dp2px(13f))
            }

            // Set visible on every draw, whatever state the view had before.
            visibility = View.VISIBLE
        }
    }

    override fun drawRightImageView(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // The store photo URL is passed as is, even when null. The options add the default request
        // options, fall back to ph_goods on error and ask for a 92dp square via override.
        viewBinding.ivGoods.loadThumbnail(data.storeInfo?.photoUrl,
            options = requestOptionBuilder {
                applyOptions(getDefaultImageRequestOptions())
                error(R.mipmap.ph_goods)
                override(dp2px(92), dp2px(92))
            }.build()
        )
    }

    override fun drawRightImageOverlayView(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.ivGoodsMask.setImageResource(R.mipmap.daily_special_dianping_overlap_image)
    }

    override fun drawRightTitleView(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvDailySpecialTitle.text = data.title
    }

    override fun drawRightBottomTitleView(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // The text comes from the bean's getThirdTitleText rather than from a raw field.
        viewBinding.tvDailySpecialThirdTitle.text = data.getThirdTitleText()
    }

    override fun drawRightImageCornerView(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {

        // Only an explicit true shows the badge; a null storeInfo or a null flag takes the else
        // branch.
        if (data.storeInfo?.hasTopCornerMarker == true) {
            viewBinding.llGoodsCorner.horizontalPadding = dp2px(5)
            viewBinding.llGoodsCorner.visibility = View.VISIBLE
            viewBinding.llGoodsCorner.background = shapeDrawable {
                setColor(
                    ContextCompat.getColor(
                        viewBinding.llGoodsCorner.rootView.context,
                        R.color.common_color_F2FFFFFF
                    )
                )
                // These radius pairs round the top-left and bottom-right corners by 4dp and leave
                // the other two corners square.
                this.setCornerRadii(
                    floatArrayOf(
                        dp2px(4f), dp2px(4f), 0f, 0f,
                        dp2px(4f), dp2px(4f), 0f, 0f
                    )
                )
            }
            // The hot icon and label are set only in this branch; the else branch hides just the
            // container, which hides them with it.
            viewBinding.tvHotIcon.visibility = View.VISIBLE
            viewBinding.tvGoodsCorner.apply {
                setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE2240))
                text = viewBinding.root.context.getString(R.string.fan_deals_hot_label)
            }
        } else {
            viewBinding.llGoodsCorner.visibility = View.GONE
        }
    }

    override fun drawRightBottomPriceLayout(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        // Price views are hidden and the store name is shown instead; with a null storeInfo the
        // name text is set to null.
        viewBinding.tvGoodsPrice.visibility = View.GONE
        viewBinding.tvGoodsDashPrice.visibility = View.GONE
        viewBinding.tvRestaurantName.visibility = View.VISIBLE
        viewBinding.tvRestaurantName.text = data.storeInfo?.storeName

    }

    override fun drawRightImageBottomTextView(
        viewBinding: DailySpecialCardItemLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvGoodsName.apply {
            text = data.storeInfo?.bottomText
            // Visibility follows isNotNullOrEmptyOrBlank applied to the same bottomText that was
            // just set as the text.
            isVisible = data.storeInfo?.bottomText.isNotNullOrEmptyOrBlank()
        }
    }

}
