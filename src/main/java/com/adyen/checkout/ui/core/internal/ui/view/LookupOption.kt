/*
 * Formats a looked-up address for a two-line option row: toString joins the non-blank address
 * parts with spaces, and the title and subtitle choose between the street and that joined string.
 */
package com.adyen.checkout.ui.core.internal.ui.view

import com.adyen.checkout.components.core.LookupAddress

data class LookupOption(val lookupAddress: LookupAddress, val isLoading: Boolean = false) {
    override fun toString(): String {
        return listOf(
            lookupAddress.address.street,
            lookupAddress.address.houseNumberOrName,
            lookupAddress.address.apartmentSuite,
            lookupAddress.address.postalCode,
            lookupAddress.address.city,
            lookupAddress.address.stateOrProvince,
            lookupAddress.address.country,
        ).filter { !it.isNullOrBlank() }.joinToString(separator = " ")
    }

    fun getTitle(): String =
        lookupAddress.address.street.ifBlank { toString() }

    /**
     * With a blank street the title already shows the joined string, so the subtitle stays empty
     * rather than repeat it.
     */
    fun getSubtitle(): String {
        if (lookupAddress.address.street.isBlank()) return ""
        return toString()
    }
}
