/*
 * Maps an integer code to a merchant status; null or unknown codes fall back to NORMAL.
 */
package com.ca.jalvabex.model.restaurant.detail

enum class PreferredMerchantStatus(val value: Int) {
    NORMAL(0),
    PREFERRED(1);

    companion object {
        fun fromValue(value: Int?): PreferredMerchantStatus {
            return entries.find { value != null && it.value == value } ?: NORMAL
        }
    }
}
