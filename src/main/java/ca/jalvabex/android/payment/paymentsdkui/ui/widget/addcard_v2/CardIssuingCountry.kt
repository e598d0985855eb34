package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ca.jalvabex.android.payment.R

/**
 * The countries a card can be picked as issued in on the add-card page, in the order of the
 * login module's "Hot" area group (assets en_area / zh_area). The entry name is the country id
 * (ISO 3166 alpha-2 code) the page carries; [country] is its localized name and [icon] its flag
 * (none for [UNKNOWN]).
 */
internal enum class CardIssuingCountry(
    @StringRes val country: Int,
    @DrawableRes val icon: Int?,
) {
    CA(R.string.payment_card_issuing_country_ca, R.drawable.payment_ic_card_issuing_country_ca),
    US(R.string.payment_card_issuing_country_us, R.drawable.payment_ic_card_issuing_country_us),
    CN(R.string.payment_card_issuing_country_cn, R.drawable.payment_ic_card_issuing_country_cn),
    HK(R.string.payment_card_issuing_country_hk, R.drawable.payment_ic_card_issuing_country_hk),
    MO(R.string.payment_card_issuing_country_mo, R.drawable.payment_ic_card_issuing_country_mo),
    SG(R.string.payment_card_issuing_country_sg, R.drawable.payment_ic_card_issuing_country_sg),
    GB(R.string.payment_card_issuing_country_gb, R.drawable.payment_ic_card_issuing_country_gb),
    AU(R.string.payment_card_issuing_country_au, R.drawable.payment_ic_card_issuing_country_au),
    NZ(R.string.payment_card_issuing_country_nz, R.drawable.payment_ic_card_issuing_country_nz),
    JP(R.string.payment_card_issuing_country_jp, R.drawable.payment_ic_card_issuing_country_jp),
    KR(R.string.payment_card_issuing_country_kr, R.drawable.payment_ic_card_issuing_country_kr),
    UNKNOWN(R.string.payment_card_issuing_country_unknown, null);

    companion object {
        /**
         * The entry whose name is [countryId] (case ignored); [UNKNOWN] for null or any other id.
         */
        fun fromCountryId(countryId: String?): CardIssuingCountry {
            return entries.firstOrNull { it != UNKNOWN && it.name.equals(countryId, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
