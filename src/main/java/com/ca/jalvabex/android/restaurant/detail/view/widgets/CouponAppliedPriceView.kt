/*
 * Shows a price after coupons are applied, together with a description line. initData hides the
 * whole view when there is no model or the price fails the blank check. Otherwise it formats the
 * price as a spannable with a currency unit and two text sizes, and sets the text colors from the
 * VIP flag. The description color set once in initViews depends only on the cached app language.
 * Each bind then overwrites it through getDescColor, which applies the same language rule but lets
 * the VIP flag take priority.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailGoodsCouponAppliedPriceViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.core.resources.R as CoreResR

import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice

/**
 * 优惠后价格
 */
class CouponAppliedPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailGoodsCouponAppliedPriceViewBinding, CouponAppliedPriceViewModel>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): RestaurantDetailGoodsCouponAppliedPriceViewBinding {
        return RestaurantDetailGoodsCouponAppliedPriceViewBinding.inflate(
            getInflater(context), this
        )
    }

    override fun initViews() {
        // This is only the initial color; every successful initData replaces it through
        // getDescColor.
        val isChinese =
            InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
        viewBinding.tvCouponAppliedPriceDesc.setTextColor(
            if (isChinese) {
                getCompatColor(context, R.color.common_color_FB4E44)
            } else {
                getCompatColor(context, R.color.common_color_9CA3AF)
            }
        )
    }

    override fun initData(data: CouponAppliedPriceViewModel?) {
        // The run block ends with apply, which returns the description TextView and is never null,
        // so the let fallback runs only when the data is null or the price fails the check.
        data?.takeIf { it.price.isNotNullOrEmptyOrBlank() }?.run {
            isVisible = true
            viewBinding.tvCouponAppliedPrice.apply {
                // The display uses printUnitCompat and priceCompat rather than the price field
                // checked above, with smallTextSize and bigTextSize passed through to the
                // formatter.
                text = getSpannableStringPrice(
                    currency = printUnitCompat,
                    price = priceCompat,
                    smallSize = smallTextSize,
                    bigSize = bigTextSize
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isShowVipColor == true) {
                            R.color.common_color_AE6C28
                        } else {
                            R.color.common_color_FB4E44
                        }
                    )
                )
                isVisible = true
            }
            viewBinding.tvCouponAppliedPriceDesc.apply {
                isVisible = true
                // priceTitle is used when it passes the same check as the price; otherwise the
                // shared coupon-applied price string is shown.
                text = if (priceTitle.isNotNullOrEmptyOrBlank()) priceTitle
                else context.getString(CoreResR.string.common_coupon_applied_price)
                setTextColor(getDescColor(isShowVipColor))
            }
        } ?: let {
            // The whole view is hidden, so text left over from an earlier bind is not shown.
            isVisible = false
        }
    }

    /**
     * desc文字的颜色，默认中文使用FB4E44，vip颜色使用AE6C28，其他语言使用 9CA3AF
     */
    private fun getDescColor(isShowVipColor: Boolean?): Int {
        // The VIP check comes first, so a VIP model gets AE6C28 in every language; for example,
        // true with a non-Chinese language still yields AE6C28 rather than 9CA3AF.
        return if (isShowVipColor == true) {
            getCompatColor(context, R.color.common_color_AE6C28)
        } else {
            val isChinese =
                InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
            if (isChinese) {
                getCompatColor(context, R.color.common_color_FB4E44)
            } else {
                getCompatColor(context, R.color.common_color_9CA3AF)
            }
        }
    }
}
