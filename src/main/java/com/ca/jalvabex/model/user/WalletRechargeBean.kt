/*
 * Carries wallet recharge screen data that Gson fills from JSON keys matching each field name, and
 * that @Parcelize makes Parcelable so it can travel in Android intents or bundles. The packages
 * list holds the selectable amounts, and getSelectedAmountData scans it in order for a marked one.
 */
package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletRechargeBean(
    @SerializedName("walletName")
    val walletName: String?,
    @SerializedName("walletCardId")
    val walletCardId: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("packages")
    val packages: List<WalletRechargeAmountData>?,
    @SerializedName("rechargeLink")
    val rechargeLink: String?,
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("chargePackageDesc")
    val chargePackageDesc: String?,
    @SerializedName("packageTitle")
    val packageTitle: String?,
    @SerializedName("maxCashbackText")
    val maxCashbackText: String?,
    @SerializedName("customRechargeInfo")
    val customRechargeInfo: WalletCustomRechargeInfo?,
    @SerializedName("inStorePaymentLink")
    val inStorePaymentLink: String?,
    @SerializedName("inStorePaymentTitle")
    val inStorePaymentTitle: String,
) : Parcelable {

    /** The first package marked as selected, or null if none is. */
    fun getSelectedAmountData(): WalletRechargeAmountData? = packages?.find { it.isSelected == true }
}
