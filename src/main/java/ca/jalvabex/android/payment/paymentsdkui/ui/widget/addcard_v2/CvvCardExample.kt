package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ca.jalvabex.android.payment.R
import com.stripe.payments.model.R as StripeR

/**
 * The examples shown in the CVV help dialog: where the security code sits on a card of the brand.
 * [descLight] is the part of [desc] that is highlighted. The card and brand pictures are the Stripe
 * SDK's own; [brandIconWidth] and [brandIconHeight] are pixels.
 */
internal enum class CvvCardExample(
    @StringRes val title: Int,
    @DrawableRes val cvvCard: Int,
    @StringRes val desc: Int,
    @StringRes val descLight: Int,
    @DrawableRes val brandIcon: Int,
    val brandIconWidth: Int,
    val brandIconHeight: Int,
) {
    DEFAULT(
        title = R.string.payment_stripe_add_card_cvv_example_default_title,
        cvvCard = StripeR.drawable.stripe_ic_cvc,
        desc = R.string.payment_stripe_add_card_cvv_example_default_desc,
        descLight = R.string.payment_stripe_add_card_cvv_example_default_desc_light,
        brandIcon = StripeR.drawable.stripe_ic_visa,
        brandIconWidth = 72,
        brandIconHeight = 48,
    ),
    AMEX(
        title = R.string.payment_stripe_add_card_cvv_example_amex_title,
        cvvCard = StripeR.drawable.stripe_ic_cvc_amex,
        desc = R.string.payment_stripe_add_card_cvv_example_amex_desc,
        descLight = R.string.payment_stripe_add_card_cvv_example_amex_desc_light,
        brandIcon = StripeR.drawable.stripe_ic_amex,
        brandIconWidth = 72,
        brandIconHeight = 48,
    ),
}
