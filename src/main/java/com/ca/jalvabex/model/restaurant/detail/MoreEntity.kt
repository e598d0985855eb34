package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 信息流卡片末尾的“查看更多”入口
 *
 * 列表只在 title 非空时展示这一格，点击时打开 link。
 */
@Parcelize
data class MoreEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("link")
    val link: String? = null
) : Parcelable
