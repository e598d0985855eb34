package ca.jalvabex.android.payment.vm.bind.addcard_v2

import com.stripe.android.model.CardBrand

/**
 * Checks on the card brand id the add-card page carries (the Stripe SDK's [CardBrand] code, e.g.
 * "amex", "visa", "unknown"). A null or unrecognised id counts as the unknown brand.
 */
object PaymentCardBrandIds {

    fun isAmex(cardType: String?): Boolean = CardBrand.fromCode(cardType) == CardBrand.AmericanExpress

    fun isUnknown(cardType: String?): Boolean = CardBrand.fromCode(cardType) == CardBrand.Unknown
}
