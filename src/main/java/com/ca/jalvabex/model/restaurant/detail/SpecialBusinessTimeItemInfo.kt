package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 店铺详情页“特殊营业时间”卡片的一行
 *
 * 服务端给出整行文案（日期和时段），bold 为 true 的行加粗展示。
 */
@Parcelize
data class SpecialBusinessTimeItemInfo(
    @SerializedName("showTimeValue")
    private val _showTimeValue: String? = null,
    @SerializedName("bold")
    private val bold: Boolean? = null
) : Parcelable {

    /**
     * Never null; a missing value becomes an empty string.
     */
    val showTimeValue: String
        get() = _showTimeValue.orEmpty()

    /**
     * A missing flag reads as not bold.
     */
    fun showBold(): Boolean = bold == true
}
