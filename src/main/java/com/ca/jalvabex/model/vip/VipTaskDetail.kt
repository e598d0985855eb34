package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The tasks that keep or raise a membership grade, shown in the task detail dialog: the order count
 * task and the amount task.
 */
@Parcelize
data class VipTaskDetail(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("orderTask")
    val orderTask: VipTaskDetailInfo?,
    @SerializedName("consumeTask")
    val consumeTask: VipTaskDetailInfo?,
) : Parcelable
