/*
 * Parcelable, Gson-mapped result of sending a verification code; every field is nullable, so
 * absent JSON keys stay null.
 */
package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SendVerifyCodeResultBean(
    @SerializedName("sendKind")
    val sendKind: String?,
    @SerializedName("allKind")
    val allKind: ArrayList<String>?,
    @SerializedName("countDown")
    val countDown: Long?,
) : Parcelable
