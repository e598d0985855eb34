package com.ca.jalvabex.model.restaurant.evaluate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 评价列表的筛选项（全部、有图、好评……）
 *
 * @param id 筛选项 id
 * @param title 筛选项文案
 * @param count 该筛选下的评价数；大于 0 时与文案一起展示
 * @param isSelected 是否选中，由页面按当前筛选设置
 */
@Parcelize
data class EvaluateFilterBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("count")
    val count: Int = 0,
    var isSelected: Boolean = false
) : Parcelable
