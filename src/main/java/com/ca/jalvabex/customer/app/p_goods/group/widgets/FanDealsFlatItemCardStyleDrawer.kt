/*
 * Draws the flattened Fan Deals card by overriding each region hook of DailySpecialItemCardDrawer.
 * Each hook fills views of the given DailySpecialCardItemLayoutBinding from one
 * DailySpecialGoodsBean: text, images, colors, visibility and generated gradient backgrounds. The
 * hooks share no state except the binding passed to them. Most views that may hide are set to
 * VISIBLE or GONE in both branches, so their state depends only on the current bean.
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
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.getFanDealsDisplayPrice
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemLayoutBinding

import org.jetbrains.anko.setHorizontalPadding

/**
 * 描述:bm首页fandeals-拍平展示的卡片
 */
class FanDealsFlatItemCardStyleDrawer(viewBinding: DailySpecialCardItemLayoutBinding) :
    DailySpecialItemCardDrawer<DailySpecialCardItemLayoutBinding, DailySpecialGoodsBean>(
        viewBinding
    ) {

    /**
     * The corner badge depends only on the cached app language, not on the bean: it is shown for
     * Chinese and hidden otherwise.
     */
    override fun drawCardTopCornerImage(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        val isChineseValue = InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(viewBinding.root.context)
        if (isChineseValue) {
            viewBinding.ivDailySpecialCorner.visibility = View.VISIBLE
            viewBinding.ivDailySpecialCorner.setBackgroundResource(R.drawable.home_daily_special_small_icon)
        } else {
            viewBinding.ivDailySpecialCorner.visibility = View.GONE
        }
    }

    override fun drawCardTopShadowLayer(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // The top band fades from a pale yellow at the top to transparent at the bottom.
        viewBinding.viewItemTopBg.background = shapeDrawable {
            val gradientColors = listOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FFF3C1
                ),
                ContextCompat.getColor(
                    viewBinding.root.context,
                    android.R.color.transparent
                )
            ).toIntArray() //渐变色值
            // Corner radii come as x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. The first four values are 10dp, so only the two top corners are
            // rounded.
            setCornerRadii(
                floatArrayOf(
                    dp2px(10f),
                    dp2px(10f),
                    dp2px(10f),
                    dp2px(10f),
                    0f,
                    0f, 0f, 0f
                )
            )
            colors = gradientColors
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM //渐变方向
        }
    }

    override fun drawActivityLogoViews(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.ivActivityLogo.setImageResource(R.mipmap.logo_simplify_home_fan_deals)
        viewBinding.tvActivityTitle.text = data.title
        // The comparison with true treats a null titleIsPic as false, so the text title shows. The
        // logo resource is set on every call, even when it stays hidden.
        if (data.titleIsPic == true) {
            viewBinding.ivActivityLogo.visibility = View.VISIBLE
            viewBinding.tvActivityTitle.visibility = View.GONE
        } else {
            viewBinding.ivActivityLogo.visibility = View.GONE
            viewBinding.tvActivityTitle.visibility = View.VISIBLE
        }
    }

    override fun drawLeftLayout(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // This uses the same top-rounded, top-to-bottom fade pattern as the top band. It has
        // smaller 6dp corners and a translucent yellow start color.
        viewBinding.ivSpecialInfoBg.background = shapeDrawable {
            val gradientColors = listOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_1FFFCC00
                ),
                ContextCompat.getColor(
                    viewBinding.root.context,
                    android.R.color.transparent
                )
            ).toIntArray() //渐变色值
            setCornerRadii(
                floatArrayOf(
                    dp2px(6f),
                    dp2px(6f),
                    dp2px(6f),
                    dp2px(6f),
                    0f,
                    0f, 0f, 0f
                )
            )
            colors = gradientColors
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM //渐变方向
        }.apply {
            // Drawable levels range from 0 to 10000, so 6000 is 60 percent of the maximum. A
            // GradientDrawable applies the level to its gradient only when level use is enabled on
            // it.
            this.level = 6000
        }
    }

    override fun drawActivitySubTitle(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvActivitySubTitle.text = data.simplifySubTitle
        viewBinding.tvActivitySubTitle.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_FF4926
            )
        )
    }

    /**
     * Text size, padding, background and color are all set here. The view's look therefore does
     * not carry over from earlier values.
     */
    override fun drawActivityThirdTitle(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvActivityThirdTitle.text = data.thirdTitleText
        viewBinding.tvActivityThirdTitle.textSize = 15f
        viewBinding.tvActivityThirdTitle.setPadding(0, 0, 0, 0)
        viewBinding.tvActivityThirdTitle.background = null
        viewBinding.tvActivityThirdTitle.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context,
                R.color.common_color_333333
            )
        )
        // The double negative means the view is visible only when thirdTitleText is non-null and
        // not blank.
        viewBinding.tvActivityThirdTitle.visibility = if (!data.thirdTitleText.isNotNullOrEmptyOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun drawRightImageView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // When detail is null, the photo argument is null too. The request sets the ph_goods error
        // image and a fixed decode size of 92dp by 92dp.
        viewBinding.ivGoods.loadThumbnail(
            data.detail?.photo,
            options = requestOptionBuilder {
                applyOptions(getDefaultImageRequestOptions())
                error(R.mipmap.ph_goods)
                override(dp2px(92), dp2px(92))
            }.build()
        )
    }

    override fun drawRightImageOverlayView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.ivGoodsMask.setImageResource(R.mipmap.daily_special_fan_deals_overlap_image)
    }

    override fun drawRightTitleView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvDailySpecialTitle.text = data.title
    }

    override fun drawRightBottomTitleView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        viewBinding.tvDailySpecialThirdTitle.text = data.thirdTitleText
    }

    override fun drawRightImageCornerView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // The corner tag is shown only when three things hold: detail is non-null, the marketing
        // tag helper returns a result, and its tag text is not blank. Every other path hides
        // llGoodsCorner.
        if (data.detail == null) {
            viewBinding.llGoodsCorner.visibility = View.GONE
        } else {

            // The helper's result is destructured into the tag text and its background drawable. A
            // null result makes the run block return from the whole method.
            val (tag, drawable) = getFanDealsGoodsMarketingTag(
                viewBinding.root.context,
                data.detail!!
            ) ?: run {
                viewBinding.llGoodsCorner.visibility = View.GONE
                return
            }
            if (tag.isNullOrEmptyOrBlank()) {
                viewBinding.llGoodsCorner.visibility = View.GONE
                return
            }
            // Whenever the marketing tag is shown, the hot icon is hidden. The tag supplies its
            // own background drawable and a 2dp horizontal padding.
            viewBinding.llGoodsCorner.visibility = View.VISIBLE
            viewBinding.tvHotIcon.visibility = View.GONE
            viewBinding.llGoodsCorner.background = drawable
            viewBinding.llGoodsCorner.setHorizontalPadding(dp2px(2))
            viewBinding.tvGoodsCorner.apply {
                text = tag
                setTextColor(
                    ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF)
                )
            }

        }
    }

    override fun drawRightBottomPriceLayout(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        // The price view is made visible even when detail is null, in which case its text becomes
        // null.
        viewBinding.tvGoodsPrice.apply {
            //fandeals商品价格
            text = data.detail?.getFanDealsDisplayPrice(14, 18)
            visibility = View.VISIBLE
        }

        viewBinding.tvGoodsDashPrice.apply {
            text = data.detail?.displayDashPrice
            // The dash price shows only when displayDashPrice is non-null and not blank. A null
            // detail therefore hides it.
            visibility =
                if (!data.detail?.displayDashPrice.isNotNullOrEmptyOrBlank()) View.GONE else View.VISIBLE
        }

        //不展示商户名称
        viewBinding.tvRestaurantName.visibility = View.GONE

    }

    override fun drawRightImageBottomTextView(viewBinding: DailySpecialCardItemLayoutBinding, data: DailySpecialGoodsBean) {
        //商品名称
        viewBinding.tvGoodsName.apply {
            this.text = data.detail?.name
            // The goods name is hidden when detail or its name is null or blank.
            visibility = if (data.detail?.name.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }

    }
}
