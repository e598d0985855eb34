/*
 * Parcelable value of four nullable display strings for a pay button: its title, prices and popup
 * content.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayBtnInfoData(
    val title: String?,
    val price: String?,
    val dashPrice: String?,
    val popupContent: String?
) : Parcelable
