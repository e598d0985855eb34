package com.ca.jalvabex.model.common

import com.google.gson.annotations.SerializedName

/**
 * Credentials the ObdefenPay bill-pay SDK asks for before it opens: the one-time password and the
 * pay token. Either may be missing or blank; the delegate then reports the fetch as failed.
 */
data class SnpaliiPayCredentialsBean(
    @SerializedName("otp")
    val otp: String?,
    @SerializedName("pt")
    val pt: String?,
)
