package com.ca.jalvabex.customer.app.p_restaurant.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 门店封面标签: the label shown on the restaurant's cover photo.
 */
@Parcelize
data class CoverLabelBean(
    @SerializedName("name")
    val name: String? = null
) : Parcelable
