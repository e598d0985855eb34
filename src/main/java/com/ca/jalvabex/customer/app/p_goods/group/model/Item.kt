package com.ca.jalvabex.customer.app.p_goods.group.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 肥团商品筛选条件的一个选项；isSelected 由客户端维护
 */
@Parcelize
data class Item(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("selected")
    var isSelected: Boolean = false,
) : Parcelable
