/*
 * A strip of discount info shown inside a mini shopping cart, with a top-up button or a VIP tag.
 * initData shows the whole view only when the model carries a discount bean, then hands it to
 * updateInfo. updateInfo chooses one of three layouts, a top-up button, a VIP tag or plain text,
 * and sets the background, text and icon to match. isPopWindow swaps the background and decides
 * which of the two top-up views is live. Clicks go to an optional listener, which stays null until
 * setMiniShopCartPicksAndDiscountViewListener is called.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MiniShopCartPicksAndDiscountViewBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPriceFavorableBean

/**
 *
 * Describe: miniShopCart挑选项和优惠信息View
 *
 */
class MiniShopCartPicksAndDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : KTXSupportConstraintLayout<MiniShopCartPicksAndDiscountViewBinding, MiniShopCartPicksAndDiscountModel>(
    context,
    attrs
) {

    /**
     * Stays null until the setter runs, so any click before that is dropped by the safe calls.
     */
    private var listener: MiniShopCartPicksAndDiscountViewListener? = null

    /**
     * Built only on first use; it has square corners and is the background when isPopWindow is
     * false.
     */
    private val bgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFEAF0),
                ContextCompat.getColor(context, R.color.common_color_FDF4EA)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * A thin outlined, rounded frame that only tvDiscountTopUpView gets, and only outside the
     * pop-window case.
     */
    private val topUpDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setStroke(
                dp2px(0.7f).toInt(),
                ContextCompat.getColor(context, R.color.common_color_FF7F0F)
            )
            cornerRadius = dp2px(8f)
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * cornerRadii holds four x/y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so 16dp on the first four values rounds only the top corners; this is the
     * pop-window background.
     */
    private val topCornerDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFEAF0),
                ContextCompat.getColor(context, R.color.common_color_FDF4EA)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                dp2px(16f),
                dp2px(16f),
                dp2px(16f),
                dp2px(16f),
                0f, 0f, 0f, 0f
            )
        }
    }

    override fun createViewBinding(): MiniShopCartPicksAndDiscountViewBinding {
        // Passing this as the parent attaches the inflated layout directly to this view.
        return MiniShopCartPicksAndDiscountViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.apply {
            // A tap anywhere on the strip is passed on to the first visible child, checked in the
            // order VIP, consolidation, discount. For example, a pop window with button info shows
            // the consolidation view, so the tap reports SHOPPING_CART_BOTTOM_TITLE. If none of
            // the three is visible, the tap does nothing.
            restaurantDiscountLayout.onNoDoubleClickListener {
                if (discountVipView.isVisible) {
                    discountVipView.performClick()
                } else if (tvConsolidationTopUpView.isVisible) {
                    tvConsolidationTopUpView.performClick()
                } else if (tvDiscountTopUpView.isVisible) {
                    tvDiscountTopUpView.performClick()
                }
            }
            discountVipView.onNoDoubleClickListener {
                listener?.onBuyVipBlock()
            }
            // Each top-up entry passes its own page-source type, so the listener can tell which
            // control opened it.
            tvConsolidationTopUpView.onNoDoubleClickListener {
                listener?.onTopUpBlock(ConsolidationGoodsPageSource.SHOPPING_CART_BOTTOM_TITLE.type)
            }
            tvDiscountTopUpView.onNoDoubleClickListener {
                listener?.onTopUpBlock(ConsolidationGoodsPageSource.SHOPPING_CART_TITLE.type)
            }
            clDiscountPicks.onNoDoubleClickListener {
                listener?.onTopUpBlock(ConsolidationGoodsPageSource.FLOATING_BUTTON.type)
            }
        }
    }

    /**
     * A null model or a null bean sets the view to GONE; otherwise the view is shown and
     * isPopWindow falls back to false when it is missing.
     */
    override fun initData(data: MiniShopCartPicksAndDiscountModel?) {
        (data?.discountInfoBean)?.let {
            this@MiniShopCartPicksAndDiscountView.visibility = View.VISIBLE
            updateInfo(it,data?.isPopWindow ?: false)
        }?: kotlin.run {
            this@MiniShopCartPicksAndDiscountView.visibility = View.GONE
        }
    }

    private fun updateInfo(discountInfoBean: MiniShopCartPriceFavorableBean, isPopWindow: Boolean = false) {
        viewBinding.apply {
            // The background is set before the branch because the VIP-tag branch may replace it.
            restaurantDiscountLayout.background =
                if (isPopWindow) topCornerDrawable else bgDrawable
            // Branch order matters: non-blank button info wins, so a tag that comes with it is
            // ignored.
            when {
                discountInfoBean.topDiscountButton?.info.isNotNullOrEmptyOrBlank() -> {
                    clDiscountBtnView.visibility = View.VISIBLE
                    flTopUpView.visibility = View.VISIBLE
                    // In a pop window the consolidation view stands in for the discount view.
                    // Enabled and clickable follow visibility, so the hidden view cannot respond
                    // to the strip's forwarded click.
                    tvDiscountTopUpView.visibility = if (!isPopWindow) View.VISIBLE else View.GONE
                    tvDiscountTopUpView.isEnabled = !isPopWindow
                    tvDiscountTopUpView.isClickable = !isPopWindow
                    tvConsolidationTopUpView.visibility = if (isPopWindow) View.VISIBLE else View.GONE
                    tvConsolidationTopUpView.isEnabled = isPopWindow
                    tvConsolidationTopUpView.isClickable = isPopWindow
                    // Text and outline are set only when not a pop window; the consolidation view
                    // keeps whatever text its layout gives it.
                    if (!isPopWindow) {
                        // The branch condition already checked that info is non-blank, so the !!
                        // cannot fail here.
                        tvDiscountTopUpView.text = getButtonInfo(discountInfoBean.topDiscountButton?.info!!)
                        tvDiscountTopUpView.background = topUpDrawable
                    }
                    clDiscountPicks.visibility = View.VISIBLE
                    discountVipView.visibility = View.GONE
                    vMiniShopCartShadow.visibility = View.VISIBLE
                }
                discountInfoBean.topDiscountTag.isNotNullOrEmptyOrBlank() -> {
                    clDiscountBtnView.visibility = View.VISIBLE
                    flTopUpView.visibility = View.GONE
                    clDiscountPicks.visibility = View.GONE
                    discountVipView.visibility = View.VISIBLE
                    discountVipView.updateViewWithData(discountInfoBean.topDiscountTag)
                    // A tag with no HTML text replaces the gradient chosen above with
                    // R.drawable.resources_common_translate.
                    if (discountInfoBean.topDiscountTag.isHaveValue() && !discountInfoBean.topDiscountHtml.isHaveValue()) {
                        restaurantDiscountLayout.background =
                            ContextCompat.getDrawable(context, R.drawable.resources_common_translate)
                    }
                    vMiniShopCartShadow.visibility = View.GONE
                    tvConsolidationTopUpView.visibility = View.GONE
                    tvDiscountTopUpView.visibility = View.GONE
                }
                else -> {
                    // With neither a button nor a tag, the whole button area is hidden but the
                    // shadow stays.
                    clDiscountBtnView.visibility = View.GONE
                    clDiscountPicks.visibility = View.GONE
                    vMiniShopCartShadow.visibility = View.VISIBLE
                    discountVipView.visibility = View.GONE
                    tvConsolidationTopUpView.visibility = View.GONE
                    tvDiscountTopUpView.visibility = View.GONE
                }
            }
            // This runs in all three branches, so the HTML text is always refreshed, even when it
            // is empty.
            discountInfoView.text = discountInfoBean.topDiscountHtml.getFTHtmlFormatValue()
            // Setting the icon to GONE when there is no URL keeps an image from an earlier bean
            // from staying on screen.
            if (discountInfoBean.topDiscountIcon.isNotNullOrEmptyOrBlank()) {
                discountInfoIcon.visibility = View.VISIBLE
                discountInfoIcon.loadThumbnail(
                    discountInfoBean.topDiscountIcon,
                    options = getDefaultGoodsImageRequestOptions()
                )
            } else {
                discountInfoIcon.visibility = View.GONE
            }
        }
    }

    private fun getButtonInfo(info: String): SpannableString {
        // Appends one em space and places the 8dp arrow image span over that last character. For
        // example, "Top up" (6 chars) becomes 7 chars, and the span covers 6..7.
        return SpannableString("$info\u2003").apply {
            setSpan(
                CustomImageSpan(
                    context,
                    R.drawable.common_icon_arrow_right_brown,
                    dp2px(8),
                    dp2px(8)
                ),
                this.length - 1,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun setMiniShopCartPicksAndDiscountViewListener(listener: MiniShopCartPicksAndDiscountViewListener) {
        // Replaces any listener set before; there is no way to clear it back to null.
        this.listener = listener
    }
}
