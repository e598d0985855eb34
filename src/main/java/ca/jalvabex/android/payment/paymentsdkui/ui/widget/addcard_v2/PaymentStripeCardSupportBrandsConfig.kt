package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The supported-brands row of the add-card page: the tip (text, or a string resource) and the
 * brand icons (an image URL, or a drawable). Unset fields leave what the row shows.
 */
data class PaymentStripeCardSupportBrandsConfig(
    val tip: CharSequence? = null,
    @StringRes val tipResId: Int? = null,
    val brandIconsUrl: String? = null,
    @DrawableRes val brandIconsResId: Int? = null,
)
