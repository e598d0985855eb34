package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One task towards the next membership grade (order count or amount spent): its title and rule,
 * the progress (percent) and its texts, and whether it is completed or the nearest to completion.
 */
@Parcelize
data class VipTaskDetailInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("ruleText")
    val ruleText: String?,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("progressDesc")
    val progressDesc: String?,
    @SerializedName("resultText")
    val resultText: String?,
    @SerializedName("isCompleted")
    val isCompleted: Boolean = false,
    @SerializedName("isNearest")
    val isNearest: Boolean = false,
) : Parcelable
