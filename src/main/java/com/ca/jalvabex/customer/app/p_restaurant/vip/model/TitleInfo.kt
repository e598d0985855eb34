package com.ca.jalvabex.customer.app.p_restaurant.vip.model

import android.os.Parcelable
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import kotlinx.android.parcel.Parcelize

/**
 * compatMoneyCode has no backing field, so it is not parcelled and is re-read from
 * ApplicationMemory on each access.
 */
@Parcelize
data class TitleInfo(
    val totalDiscountAmount: String?,
    val moneyCode: String?,
    val desc: String?
) : Parcelable {

    // Falls back to the app-wide price unit when no money code was supplied
    val compatMoneyCode:String?
        get() = if (moneyCode.isNotNullOrEmptyOrBlank()) {
            moneyCode!!
        } else {
            ApplicationMemory.getInstance().priceUnit
        }
}
