package com.ca.jalvabex.domain.nfc.request

/**
 * @property shopCode the shop code read from an NFC tag's link
 */
data class NfcShopCodeInfoRequestModel(
    val shopCode: String
)
