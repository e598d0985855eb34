/*
 * Shows a supported-brands row with a tip text and a brand icons image. initViews sets a default
 * tip, and initData then overrides fields from a config in a fixed priority order. Each setter
 * updates its child's visibility and then recomputes the row's own visibility. As a result, the
 * whole row is hidden whenever both the tip and the image are hidden.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentViewStripeCardSupportBrandsBinding
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout

class PaymentStripeCardSupportBrandsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentKTXConstraintLayoutSupportLayout<PaymentViewStripeCardSupportBrandsBinding, PaymentStripeCardSupportBrandsConfig>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): PaymentViewStripeCardSupportBrandsBinding {
        return PaymentViewStripeCardSupportBrandsBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setSupportTip(R.string.payment_stripe_add_card_support_brands_tip)
    }

    override fun initData(data: PaymentStripeCardSupportBrandsConfig?) {
        val config = data ?: return
        when {
            // A literal tip wins over tipResId. When both are null, the tip set earlier, such as
            // the default, stays.
            config.tip != null -> setSupportTip(config.tip)
            config.tipResId != null -> setSupportTip(config.tipResId)
        }

        when {
            // A non-blank URL wins over brandIconsResId. A blank URL falls through to the
            // resource, and if neither is usable, the current image is left alone.
            !config.brandIconsUrl.isNullOrBlank() -> setBrandIconsImageUrl(config.brandIconsUrl)
            config.brandIconsResId != null -> setBrandIconsImage(config.brandIconsResId)
        }
        updateVisibility()
    }

    fun setSupportTip(tip: CharSequence?) {
        viewBinding.tvSupportBrandsTip.apply {
            text = tip
            // A tip that is null or only whitespace hides the text view.
            isVisible = !tip.isNullOrBlank()
        }
        updateVisibility()
    }

    fun setSupportTip(@StringRes tipRes: Int) {
        setSupportTip(context.getString(tipRes))
    }

    fun setBrandIconsImage(@DrawableRes iconRes: Int) {
        viewBinding.ivSupportBrands.apply {
            setImageResource(iconRes)
            // Any resource id makes the image visible; there is no check for a valid drawable.
            isVisible = true
        }
        updateVisibility()
    }

    fun setBrandIconsImageUrl(iconUrl: String?) {
        viewBinding.ivSupportBrands.apply {
            if (iconUrl.isNullOrBlank()) {
                // A null or blank URL clears the old image and hides the view, so no stale icon
                // remains.
                setImageDrawable(null)
                isVisible = false
            } else {
                // The default payment-method drawable is passed for both of load's drawable
                // arguments.
                load(
                    iconUrl,
                    R.drawable.payment_ic_payment_method_default,
                    R.drawable.payment_ic_payment_method_default
                )
                isVisible = true
            }
        }
        updateVisibility()
    }

    private fun updateVisibility() {
        val hasTip = viewBinding.tvSupportBrandsTip.isVisible
        val hasBrandIcons = viewBinding.ivSupportBrands.isVisible
        // The androidx isVisible setter uses GONE for false. So with a blank tip and a hidden
        // icon, the row takes up no space.
        isVisible = hasTip || hasBrandIcons
    }
}
