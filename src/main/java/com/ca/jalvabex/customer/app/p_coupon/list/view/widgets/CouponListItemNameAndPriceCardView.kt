/*
 * Renders one coupon as a list row: its title and logo, its price, its validity text, its usage
 * threshold, its upgrade details, a corner mark and a selection indicator. initData unwraps the
 * model and then runs a fixed sequence of private init steps on the coupon. Each step writes both
 * the content and the visibility of the views it owns, so a reused view does not keep values from
 * an earlier coupon. The price step picks exactly one of four display styles. The selection
 * indicator is written on every bind, and isCouponSelected reads it back.
 */
package com.ca.jalvabex.customer.app.p_coupon.list.view.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.defaultRestaurantImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.module.getCouponCornerIcon
import com.ca.jalvabex.customer.app.couponsV2.module.getCouponIcon
import com.ca.jalvabex.customer.app.couponsV2.module.getDisplayFixed
import com.ca.jalvabex.customer.app.couponsV2.module.getDisplayPrice
import com.ca.jalvabex.customer.app.couponsV2.module.getSuperCouponPackageFirstUpgradeAmount
import com.ca.jalvabex.customer.app.couponsV2.module.isShowChFreePercent
import com.ca.jalvabex.customer.app.couponsV2.module.parseDisplayDecimalStyle
import com.ca.jalvabex.customer.databinding.CouponListItemNameAndPriceCardLayoutBinding
import com.ca.jalvabex.model.coupon.Coupon
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.topPadding

class CouponListItemNameAndPriceCardView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponListItemNameAndPriceCardLayoutBinding, CouponListItemNameAndPriceCardModel>(
    context, set, defStyleAttr
) {

    override fun createViewBinding(): CouponListItemNameAndPriceCardLayoutBinding {
        // The two-argument binding inflate attaches the layout's views directly into this layout
        // instead of returning a detached root.
        return CouponListItemNameAndPriceCardLayoutBinding.inflate(
            context.inflater,
            this
        )
    }

    override fun initViews() {
        // The stroke width is truncated to whole pixels. For example, 0.5dp at density 3 is 1.5px,
        // which becomes a 1px stroke.
        viewBinding.tvUnExchangedLabel.background =
            shapeDrawable {
                setStroke(0.5f.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_FF7F0F))
                setCornerRadius(4f.dp2px())
            }
    }

    override fun initData(data: CouponListItemNameAndPriceCardModel?) {
        // If the model or its coupon is null, every coupon step is skipped and those views keep
        // whatever they showed before.
        data?.data?.let { coupon ->
            initItemCornerIcon(coupon)
            initCouponTitleAndLogo(coupon)
            initExpireTimeViews(coupon, data.enableSelected)
            initCouponPrice(coupon)
            initCouponSwellPrice(coupon)
            initCouponThreshold(coupon)
            initSuperCouponLimitDesc(coupon)
        }
        // The indicator is updated even when no coupon is present. A null model leaves it
        // unselected and hidden.
        viewBinding.ivCouponSelect.isSelected = data?.isSelected ?: false
        viewBinding.ivCouponSelect.visibility = if (data?.enableSelected == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Reports the state that initData last wrote to the indicator. The view itself does not toggle
     * it.
     */
    fun isCouponSelected(): Boolean {
        return viewBinding.ivCouponSelect.isSelected
    }

    private fun initExpireTimeViews(data: Coupon, enableSelected: Boolean) {
        // Integral and point-swell coupons show the button tips next to the unexchanged label, but
        // only in selectable mode. All other cases show the validity text.
        if (enableSelected && (data.isIntegralCoupon || data.isPointSwellCoupon)) {
            initIntegralExpireTimeView(data.button?.tips)
        } else {
            initCouponExpireTime(data)
        }
    }

    private fun initIntegralExpireTimeView(tips: String?) {
        viewBinding.tvUnExchangedLabel.visibility = View.VISIBLE
        // Background and padding are reset because a reused view may still carry the rounded pill
        // set by initCouponExpireTime.
        viewBinding.tvCouponExpireTime.run {
            background = null
            horizontalPadding = 0
            text = tips
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(context, R.color.common_color_666666))
        }
    }

    private fun initCouponExpireTime(data: Coupon) {
        viewBinding.tvUnExchangedLabel.visibility = View.GONE
        viewBinding.tvCouponExpireTime.run {
            // A validity entry with null or blank content counts as absent and hides the text
            // view.
            data.validityTimeContentColor?.takeIf { it.content.isNotNullOrEmptyOrBlank() }
                ?.let { expireTime ->
                    text = expireTime.content
                    visibility = View.VISIBLE
                    if (expireTime.isHasBg) {
                        setBackgroundColor(expireTime.bgColor.color())
                        // The rounded shape replaces the plain color background set just above,
                        // using the same color with 4dp corners.
                        background =
                            shapeDrawable {
                                gradientType = GradientDrawable.RECTANGLE
                                setColor(expireTime.bgColor.color())
                                setCornerRadius(4f.dp2px())
                            }
                        // Horizontal padding keeps the text off the pill's rounded edges. Without
                        // a background, the padding is reset to zero.
                        horizontalPadding = 4.dp2px()
                    } else {
                        background = null
                        horizontalPadding = 0
                    }

                    if (expireTime.isHasTextColor) {
                        // The grey resource color is passed as the argument to color for the
                        // server-supplied text color.
                        setTextColor(expireTime.textColor.color(ContextCompat.getColor(context,R.color.common_color_666666)))
                    } else {
                        setTextColor(ContextCompat.getColor(this.context, R.color.common_color_666666))
                    }
                } ?: run {
                visibility = View.GONE
            }
        }
    }

    private fun initCouponTitleAndLogo(data: Coupon) {
        // Restaurant-style coupons show the restaurant logo and name. Other coupons show the card
        // title with a leading coupon icon.
        if (data.isRestaurantCouponStyle) {
            viewBinding.groupRestaurantLogoLayout.visibility = View.VISIBLE
            viewBinding.ivRestaurantFreightIcon.visibility =
                if (data.couponItemType?.isFreightCouponType == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            viewBinding.ivRestaurantLogo.loadThumbnail(
                data.restaurant?.logo,
                requestOptions = defaultRestaurantImageRequestOptions
            )
            viewBinding.tvCouponName.run {
                text = data.restaurant?.restaurantName
                // Clears any coupon icon that the other branch left on this view during an earlier
                // bind.
                setCompoundDrawables(null, null, null, null)
                compoundDrawablePadding = 0
            }
        } else {
            viewBinding.groupRestaurantLogoLayout.visibility = View.GONE
            viewBinding.ivRestaurantFreightIcon.visibility = View.GONE

            val couponIcon = data.getCouponIcon(context)
            viewBinding.tvCouponName.run {
                text = data.card?.title
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first.
                // Here the bounds are 20dp square.
                couponIcon?.setBounds(0, 0, 20.dp2px(), 20.dp2px())
                setCompoundDrawables(couponIcon, null, null, null)
                compoundDrawablePadding = 4.dp2px()
            }
        }
    }

    private fun initCouponPrice(coupon: Coupon) {
        // Branch order sets the priority. A coupon that is both a buy-VIP style and percent-based
        // shows the membership price, because the first matching branch wins.
        when {
            coupon.couponItemType?.isBuyVipCouponStyle == true -> {
                showBuyVipCouponPrice(coupon)
            }
            coupon.isShowChFreePercent() -> {
                showChFreePrice()
            }
            coupon.isShowDeityPackExpansionPrice -> {//神灯包福利展示折扣价
                showDeityPackExpansionPrice(coupon)
            }
            else -> run {
                showDiscountOrPrice(coupon)
            }
        }
    }

    private fun showChFreePrice() {
        viewBinding.run {
            // The free-percent label uses 22sp text with 15dp top padding. The numeric styles use
            // 32sp with 10dp padding.
            llCouponFixedLayout.topPadding = 15.dp2px()

            tvCouponPrice.text = context.getString(R.string.coupon_percent_free)
            tvCouponPrice.textSize = 22f

            tvCouponDashPrice.visibility = View.GONE
            tvCouponPercent.visibility = View.GONE

            clCouponSwellLayout.visibility = View.GONE
        }
    }

    private fun showDeityPackExpansionPrice(coupon: Coupon) {
        viewBinding.run {
            clCouponSwellLayout.visibility = View.VISIBLE
            llCouponFixedLayout.topPadding = 10.dp2px()

            tvCouponPrice.textSize = 32f
            // The headline shows the first upgrade amount. The swell line below it shows the
            // currency followed by the fixed value.
            tvCouponPrice.text =
                coupon.parseDisplayDecimalStyle(coupon.getSuperCouponPackageFirstUpgradeAmount())
            tvCouponDashPrice.visibility = View.GONE
            tvCouponSwellPrice.text = "${coupon.currency}${coupon.getDisplayFixed()}"
            tvCouponPercent.visibility = View.GONE
        }
    }

    private fun showBuyVipCouponPrice(coupon: Coupon) {
        viewBinding.run {
            clCouponSwellLayout.visibility = View.GONE
            llCouponFixedLayout.topPadding = 10.dp2px()

            tvCouponPrice.textSize = 32f
            tvCouponPrice.text =
                "${coupon.card?.currency}${coupon.card?.membershipInfo?.price}"
            val dashPrice = coupon.card?.membershipInfo?.dashPrice
            // A strike-through original price appears only when the membership dash price is
            // non-blank.
            if (dashPrice?.isNotNullOrEmptyOrBlank() == true) {
                // OR-ing the flag adds strike-through and keeps the paint's other flags.
                tvCouponDashPrice.paint.flags = tvCouponDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                tvCouponDashPrice.text =
                    "${coupon.card?.currency}${dashPrice}"
                tvCouponDashPrice.visibility = View.VISIBLE
            } else {
                tvCouponDashPrice.visibility = View.GONE
            }
            tvCouponPercent.visibility = View.GONE
        }
    }

    private fun showDiscountOrPrice(coupon: Coupon) {
        viewBinding.run {
            clCouponSwellLayout.visibility = View.GONE
            llCouponFixedLayout.topPadding = 10.dp2px()

            tvCouponPrice.textSize = 32f
            tvCouponPrice.text = coupon.getDisplayPrice()
            tvCouponDashPrice.visibility = View.GONE
            // The percent sign is shown only for percent coupons. The price text comes from
            // getDisplayPrice.
            tvCouponPercent.visibility = if (coupon.isPercent) View.VISIBLE else View.GONE
        }
    }

    private fun initCouponSwellPrice(coupon: Coupon) {
        viewBinding.run {
            tvMaxSwell.text = coupon.card?.upgradeCoupon?.highestUpgradeAmountDesc
            // The highest-upgrade text is shown only when it is non-blank and the deity-pack
            // expansion price is not in use.
            tvMaxSwell.visibility =
                if (coupon.card?.upgradeCoupon?.highestUpgradeAmountDesc.isNotNullOrEmptyOrBlank() && !coupon.isShowDeityPackExpansionPrice) View.VISIBLE else View.GONE

            // Every bind reuses the single lazily built drawable rather than creating a new one.
            tvMaxSwell.background = highestUpgradeDrawable

            tvSuperCouponReward.text = coupon.card?.upgradeCoupon?.merchantSubsidy
            blSuperCouponReward.visibility =
                if (coupon.card?.upgradeCoupon?.merchantSubsidy.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The drawable is created on first use, when context is available, and shared for the life of
     * this view.
     */
    private val highestUpgradeDrawable by lazy {
        shapeDrawable {
            // The radii come as x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Only the bottom-right corner stays square.
            setCornerRadii(
                floatArrayOf(
                    4f.dp2px(),
                    4f.dp2px(),

                    4f.dp2px(),
                    4f.dp2px(),

                    0f,
                    0f,

                    4f.dp2px(),
                    4f.dp2px()
                )
            )
            setColor(ContextCompat.getColor(context, R.color.common_color_FFE0E0))
        }
    }

    private fun initCouponThreshold(coupon: Coupon) {
        // The threshold rule text is hidden when it is null or blank.
        viewBinding.tvCouponThreshold.text = coupon.card?.ruleString
        viewBinding.tvCouponThreshold.visibility =
            if (coupon.card?.ruleString.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }

    private fun initItemCornerIcon(coupon: Coupon) {
        // With no corner icon, both the corner mark and the quantity badge are hidden.
        val couponCornerIcon = coupon.getCouponCornerIcon(context)
        if (couponCornerIcon != null) {
            viewBinding.ivCouponCornerMark.background = couponCornerIcon
            viewBinding.ivCouponCornerMark.visibility = View.VISIBLE
            if (coupon.isDeityPack) {
                viewBinding.tvCouponNumber.visibility =
                    if (coupon.card?.quantity.toInt2() > 1) View.VISIBLE else View.GONE
                viewBinding.tvCouponNumber.background = shapeDrawable {
                    setColor(ContextCompat.getColor(context, R.color.common_color_FFE0E0))
                    // The badge's top-left and bottom-left corners are square, top-right is
                    // rounded by 2dp, and bottom-right by 10dp.
                    setCornerRadii(
                        floatArrayOf(
                            0f, 0f, 2f.dp2px(), 2f.dp2px(),
                            10f.dp2px(), 10f.dp2px(), 0f, 0f
                        )
                    )
                }
                // The quantity fills the localized pack-number string. A null quantity is
                // formatted as an empty string.
                viewBinding.tvCouponNumber.text = String.format(
                    ContextCompat.getString(
                        context,
                        R.string.ui_deity_pack_number
                    ), coupon.card?.quantity ?: ""
                )
            } else {
                viewBinding.tvCouponNumber.visibility = View.GONE
            }
        } else {
            viewBinding.ivCouponCornerMark.visibility = View.GONE
            viewBinding.tvCouponNumber.visibility = View.GONE
        }
    }

    private fun initSuperCouponLimitDesc(coupon: Coupon) {
        // The upgrade tips are shown only when non-blank. Otherwise the tips view is hidden.
        coupon.card?.upgradeCoupon?.upgradeTips?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            viewBinding.tvSuperCouponTipsDesc.text = it
            viewBinding.tvSuperCouponTipsDesc.visibility = View.VISIBLE
        } ?: run {
            viewBinding.tvSuperCouponTipsDesc.visibility = View.GONE
        }
    }
}
