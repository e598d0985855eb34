package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 代金券叠加说明: the title and text of the explanation dialog opened from the voucher title.
 */
@Parcelize
data class VoucherSharingDescBean(
    @SerializedName("sharingText")
    val sharingText: String? = null,
    @SerializedName("sharingTextDesc")
    val sharingTextDesc: String? = null
) : Parcelable
