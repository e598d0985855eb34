package com.ca.jalvabex.model.order.create

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *desc: 配送选项下面的子选项
 */
@Parcelize
data class OrderDeliverySubOptionModel(
    //配送方式 type
    val type: String?,
    //是否选中
    var selected: Boolean?,
    //配送方式（中英文）
    val title: String?,
    //配送详情链接标题(中英文)
    val underLineText: String? = null,
    //配送方式是否可选
    val enable: Boolean? = true,
    //选择后显示在输入框下方
    val descOnSelect: String? = null,
    //所选配送时段的 id，下单时随 deliveryOptionType 一起提交
    val slotId: String? = null
) : Parcelable {
    /**
     * A null selected counts as not selected; the option dialogs write the selection back here.
     */
    var isSelected: Boolean
        get() = selected ?: false
        set(value) {
            selected = value
        }

    /**
     * A null enable counts as enabled, like the constructor default; only an explicit false
     * disables the option.
     */
    val isEnable: Boolean
        get() = enable ?: true

    fun getInputHintText(context: Context): String? {
        return descOnSelect
    }
}
