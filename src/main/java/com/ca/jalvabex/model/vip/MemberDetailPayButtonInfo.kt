package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The buy button of the membership pay page.
 */
@Parcelize
data class MemberDetailPayButtonInfo(
    /** Button text, e.g. "Join now". */
    @SerializedName("name")
    val name: String?,
    /** What is bought, shown under the price. */
    @SerializedName("title")
    val title: String?,
    /** Currency symbol of the price. */
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("price")
    val price: String?,
    /** Struck-through original price. */
    @SerializedName("dashPrice")
    val dashPrice: String?,
) : Parcelable
