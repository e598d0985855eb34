package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One membership plan the user can buy (e.g. monthly or yearly), as listed on the membership pay
 * page.
 */
@Parcelize
data class PrimePackage(
    /** Plan id sent back when the membership is bought. */
    @SerializedName("primeType")
    val primeType: String?,
    @SerializedName("title")
    val title: String?,
    /** Badge over the plan, e.g. "Best value". */
    @SerializedName("packageLabel")
    val packageLabel: String?,
    /** Price sent back when the membership is bought. */
    @SerializedName("price")
    val price: String?,
    /** Price as shown. */
    @SerializedName("priceString")
    val priceString: String?,
    /** Currency symbol shown before the price. */
    @SerializedName("moneyCode")
    val moneyCode: String?,
    /** Struck-through original price. */
    @SerializedName("dashPrice")
    val dashPrice: String?,
    /** The plan chosen by default. */
    @SerializedName("isSelected")
    val isSelected: Boolean?,
) : Parcelable
