/*
 * Renders a voucher package card: initData hides the whole view when the bean is null, otherwise
 * fills the bound text views from the bean and hands the bean on to the nested package view. The
 * discount title comes from getEstimatePrice, which yields a price as a SpannableStringBuilder;
 * getDiscountTitleString colours that price and puts it in place of a placeholder inside a format
 * string, or returns the plain price text when no usable format exists.
 */
package com.ca.jalvabex.coupon.view.widgets.voucher

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponVoucherPackageCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

class VoucherPackageCardView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponVoucherPackageCardViewLayoutBinding, VoucherPackagesBean>(
    context,
    attrs,
    defStyleAttr
) {

    override fun initData(data: VoucherPackagesBean?) {
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.apply {

            // Passes 14 and 24 through to getEstimatePrice; the returned builder is changed in
            // place later, when getDiscountTitleString adds a colour span to it.
            val totalDiscountPrice = getEstimatePrice(
                data.currency,
                data.orderDiscountPrice,
                14,
                24
            )
            // A null formatPurchaseTitle falls back to the default title resource, so this call
            // always hands the helper a non-null format string.
            tvTitleDiscount.text = getDiscountTitleString(
                formatString = data.formatPurchaseTitle ?: context.getString(R.string.coupon_voucher_package_discount_title),
                placeHolderStr = R.string.vip_logo_place_holder,
                priceString = totalDiscountPrice,
            )
            tvVoucherPackageDesc.text = data.packageExplainV2
            tvVoucherTotalPrice.text = data.packageTotalAmountTitle
            tvVoucherPackageSurpriseDiscount.apply {
                // The badge shows only when surpriseDiscount has visible characters; its
                // background and text are set in both cases.
                visibility = if (data.surpriseDiscount.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
                background = shapeDrawable {
                    color = ContextCompat.getColor(context, R.color.common_color_FFEEEB)
                    cornerRadius = 4f.dp2px()
                }
                text = data.surpriseDiscount
            }
            tvVoucherPackageOverlayExplain.text = data.overlayExplain
            viewVoucherPackage.updateViewWithData(data)
        }
    }

    /**
     * Returns the format string with each occurrence of the placeholder resource text replaced by
     * the coloured price; a null, empty or blank format returns the price through toString, which
     * drops its spans.
     */
    private fun getDiscountTitleString(formatString: String?, placeHolderStr: Int, priceString: SpannableStringBuilder): CharSequence {
        if(formatString == null){
            return priceString.toString()
        }
        formatString.takeIf{ it.isNotNullOrEmptyOrBlank()} ?: return priceString.toString()

        // The span covers the whole price, from 0 to its length, and changes the caller's builder
        // object.
        priceString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.common_color_FE3810)),
            0,
            priceString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Spans on the price survive the replacement; for a format "A P B" where P is the
        // placeholder text, the result is "A " + coloured price + " B", and a format that lacks P
        // comes back without the price.
        return TextUtils.replace(
            formatString,
            arrayOf(context.getString(placeHolderStr)),
            arrayOf(priceString)
        )
    }

    override fun createViewBinding(): CouponVoucherPackageCardViewLayoutBinding {
        // The two-argument binding inflate attaches the inflated layout to this view as its
        // parent.
        return CouponVoucherPackageCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {

    }

}
