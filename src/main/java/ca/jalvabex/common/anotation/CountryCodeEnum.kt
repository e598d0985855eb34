/*
 * Maps each two-letter country code to its dialing prefix; CA and US share "1".
 */
package ca.jalvabex.common.anotation

enum class CountryCodeEnum(
    val countryName: String,
    val countryNumber: String
) {
    // CA = Canada, US = United States
    CA("CA", "1"), US("US", "1"),
    AU("AU", "61"),
    GB("GB", "44"),
    NZ("NZ", "64"),
    CN("CN", "86")
}
