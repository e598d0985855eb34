// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here
// serves at that version: com.adyen.checkout.components.core.LookupAddress, one address found
// by an address lookup.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LookupAddress(
    val id: String,
    val address: AddressData,
) : Parcelable
