package com.ca.jalvabex.model.order.detail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 加派骑手红包弹窗：可选金额、自定义金额范围与币种
 */
@Keep
@Parcelize
data class TopUpRedPacketModel(
    val additionRiderFeesPriceList: List<TopUpRedPacketData>?,
    val currency: String?,
    /*自定义金额下限*/
    val min: String?,
    /*自定义金额上限*/
    val max: String?,
    /*加派类型，提交时带上*/
    val additionType: String?,
    /*弹窗标题*/
    val title: String? = null,
    /*标题下的说明*/
    val desc: String? = null,
    /*税费说明*/
    val taxRateDesc: String? = null
) : Parcelable
