package ca.jalvabex.common.anotation

/**
 * A dialling code in the form CountryCodeEnum keeps it: digits only, without "+" or spaces
 * ("+1" and " 1" give "1"). A null or blank code gives def.
 */
fun String?.formatCountryNumber(def: String = ""): String {
    val number = this?.replace("+", "")?.trim()
    return if (number.isNullOrEmpty()) def else number
}
