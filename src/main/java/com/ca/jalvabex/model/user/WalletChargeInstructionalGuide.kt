package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The explanation shown by the question mark of a wallet recharge or of one of its gifts: a title,
 * the description (HTML allowed, followed by what the amount gives when known), and a link to the
 * instructions, [instruction] being its text.
 */
@Parcelize
data class WalletChargeInstructionalGuide(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("instruction")
    val instruction: String?,
    @SerializedName("amountGiftDescription")
    val amountGiftDescription: String?,
    @SerializedName("instructionLink")
    val instructionLink: String? = null,
) : Parcelable {

    @IgnoredOnParcel
    val desc: String?
        get() = if (amountGiftDescription.isNullOrBlank()) description
        else listOfNotNull(description, amountGiftDescription).joinToString("\n")

    @IgnoredOnParcel
    val linkDesc: String?
        get() = instruction

    @IgnoredOnParcel
    val link: String?
        get() = instructionLink
}
