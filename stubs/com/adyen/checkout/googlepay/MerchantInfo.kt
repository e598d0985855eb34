// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:googlepay), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.googlepay.MerchantInfo.
package com.adyen.checkout.googlepay

/** The merchant shown on the Google Pay sheet. */
data class MerchantInfo(
    var merchantName: String? = null,
    var merchantId: String? = null,
)
