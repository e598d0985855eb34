package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One line of the coupon expiry bar: its text (HTML allowed), when the coupon expires (millis), the
 * link a tap opens, and whether the light sweep plays over it.
 */
@Parcelize
data class CouponExpireComponentActivityBean(
    @SerializedName("content")
    val content: String?,
    @SerializedName("expireTime")
    val expireTime: Long?,
    @SerializedName("actionLink")
    val actionLink: String?,
    @SerializedName("isShowFlowing")
    val isShowFlowing: Boolean = false,
) : Parcelable
