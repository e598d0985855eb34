package com.ca.jalvabex.datastore.user

/**
 * The phone number (with its country) the user last logged in with.
 */
data class LastUserLoginInfo(
    private val mobileCountryName: String? = null,
    private val mobileCountryCode: String? = null,
    private val mobile: String? = null
) {
    fun getMobileCountryName(): String? = mobileCountryName

    fun getMobileCountryCode(): String? = mobileCountryCode

    fun getMobile(): String? = mobile

    /**
     * Usable only with a country code and a phone number.
     */
    fun isValid(): Boolean {
        return !mobileCountryCode.isNullOrBlank() && !mobile.isNullOrBlank()
    }
}
