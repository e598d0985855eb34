/*
 * Picks a phone-number formatter by dialing code, tests whether an address name is only English
 * letters and spaces, and reads the app's home-page coordinates from the global config. The three
 * formatters are created once at file level and shared by every caller.
 */
package com.ca.jalvabex.address.create

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.IAppConfig

import com.jalvabex.ca.common.widgets.edittext.format.DefaultRegexFormatter
import com.jalvabex.ca.common.widgets.edittext.format.RegexFormatter
import com.jalvabex.ca.common.widgets.edittext.format.USPhoneFormatter
import com.jalvabex.ca.common.widgets.edittext.format.ZHPhoneFormatter
import com.jalvabex.ca.map.model.LatLngCompat

private val usMobileFormatter = USPhoneFormatter()
private val zhMobileFormatter = ZHPhoneFormatter()
private val defMobileFormatter = DefaultRegexFormatter()

/**
 * Matches the code exactly: "1" and "61" both give the US formatter, "86" the ZH one, and anything
 * else, such as "+1" or "001", falls to the default.
 */
fun findMobileFormatterByCountryCode(countryCode: String): RegexFormatter {
    return when (countryCode) {
        "1" -> usMobileFormatter
        "61" -> usMobileFormatter
        "86" -> zhMobileFormatter
        else -> defMobileFormatter
    }
}

/**
 * matches() needs the whole string to fit the pattern, so "Main St" gives true, "Main St 5" false,
 * an empty string true and null false.
 */
fun String?.isEnAddressName(): Boolean {
    if (this != null) {
        return this.matches(Regex(ADDRESS_EN_NAME_PATTERN))
    }
    return false
}

fun getAppHomePageLatLng(): LatLngCompat {
    return LatLngCompat.fromLngLat(
        (ApplicationMemory.getInstance() as IAppConfig).getAddressLatitude(),
        (ApplicationMemory.getInstance() as IAppConfig).getAddressLongitude()
    )
}

const val ADDRESS_NAME_DIGITS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
const val ADDRESS_EN_NAME_PATTERN = "[a-zA-Z ]*"
const val ADDRESS_NAME_MUST_EN = "ONLY_ENGLISH"
