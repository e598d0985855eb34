/*
 * Carries five optional strings for a wallet recharge dialog; Gson reads them from JSON by their
 * serialized names, and Android passes them between components as a Parcelable. The parcel holds
 * only the strings in sequence, so writeToParcel and CREATOR must keep the same field order.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletRechargeDialogParam(
    @SerializedName("cashierType") val cashierType: String?,
    @SerializedName("clientSecretKey") val clientSecretKey: String?,
    @SerializedName("txnNo") val txnNo: String?,
    @SerializedName("rTraceId") val rTraceId: String?,
    @SerializedName("orderSource") val orderSource: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and a null field is written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cashierType)
        dest.writeString(clientSecretKey)
        dest.writeString(txnNo)
        dest.writeString(rTraceId)
        dest.writeString(orderSource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletRechargeDialogParam> = object : Parcelable.Creator<WalletRechargeDialogParam> {
            // Reads follow writeToParcel's order, so swapping any two reads would swap those field
            // values without error.
            override fun createFromParcel(source: Parcel): WalletRechargeDialogParam = WalletRechargeDialogParam(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<WalletRechargeDialogParam?> = arrayOfNulls(size)
        }
    }
}
