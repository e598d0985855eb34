package ca.jalvabex.android.payment.vm.bind.addcard_v2

/**
 * State of the card-issuing-country row of the add-card page: whether it shows, the country id
 * (the name of a CardIssuingCountry entry, an ISO 3166 alpha-2 code) and the name to show when
 * that id is not one of the listed countries.
 */
data class IssuingCountryFieldState(
    val isVisible: Boolean = false,
    val countryId: String? = null,
    val countryDisplayName: String? = null,
)
