// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:googlepay), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.googlepay.GooglePayConfiguration and its Builder.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

/** What a Google Pay component is set up with. */
class GooglePayConfiguration private constructor(
    val shopperLocale: Locale,
    val environment: Environment,
    val clientKey: String,
    val amount: Amount?,
    val countryCode: String?,
    val merchantAccount: String?,
    val merchantInfo: MerchantInfo?,
    val isSubmitButtonVisible: Boolean,
) {

    /**
     * This stub builder keeps only these settings. The Adyen builder also has setters such as
     * setAllowedCardNetworks and setBillingAddressRequired, which are missing here, so code
     * calling them does not compile against this stub.
     */
    class Builder(
        private val shopperLocale: Locale,
        private val environment: Environment,
        private val clientKey: String,
    ) {
        private var amount: Amount? = null
        private var countryCode: String? = null
        private var merchantAccount: String? = null
        private var merchantInfo: MerchantInfo? = null
        private var submitButtonVisible = true

        fun setAmount(amount: Amount): Builder = apply { this.amount = amount }

        fun setCountryCode(countryCode: String): Builder = apply { this.countryCode = countryCode }

        fun setMerchantAccount(merchantAccount: String): Builder = apply { this.merchantAccount = merchantAccount }

        fun setMerchantInfo(merchantInfo: MerchantInfo): Builder = apply { this.merchantInfo = merchantInfo }

        fun setSubmitButtonVisible(submitButtonVisible: Boolean): Builder =
            apply { this.submitButtonVisible = submitButtonVisible }

        fun build(): GooglePayConfiguration = GooglePayConfiguration(
            shopperLocale,
            environment,
            clientKey,
            amount,
            countryCode,
            merchantAccount,
            merchantInfo,
            submitButtonVisible,
        )
    }
}
