// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here
// serves at that version: com.adyen.checkout.components.core.AddressData, the parts of an
// address.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressData(
    val postalCode: String,
    val street: String,
    val stateOrProvince: String,
    val houseNumberOrName: String,
    val apartmentSuite: String,
    val city: String,
    val country: String,
) : Parcelable
