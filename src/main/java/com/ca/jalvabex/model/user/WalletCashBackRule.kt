package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Cash back for a typed top-up amount: amounts from [min] up to [max] (decimal strings, either
 * may be missing) get [cashBackText]. The tree shows no field names for the rule, so these follow
 * the min and max of [WalletCustomRechargeInfo].
 */
@Parcelize
data class WalletCashBackRule(
    @SerializedName("min")
    val min: String?,
    @SerializedName("max")
    val max: String?,
    @SerializedName("cashBackText")
    val cashBackText: String?,
) : Parcelable {

    /** [amount] lies within the rule; a missing or non-numeric bound does not limit. */
    fun matches(amount: Double): Boolean {
        val lower = min?.toDoubleOrNull()
        val upper = max?.toDoubleOrNull()
        return (lower == null || amount >= lower) && (upper == null || amount <= upper)
    }
}

/**
 * Text of the first rule that [amount] falls within, or null when none does.
 */
fun List<WalletCashBackRule>?.getCashBackText(amount: Double): String? =
    this?.firstOrNull { it.matches(amount) }?.cashBackText
