package com.ca.jalvabex.model.restaurant.search

import com.google.gson.annotations.SerializedName

/**
 * 加单推荐筛选标签。
 *
 * 该数据由服务端通过 `filterTabs` 返回。
 */
data class AdditionalOrderFilterTab(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("selected")
    val selected: Boolean? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("icon")
    val icon: String? = null
)
