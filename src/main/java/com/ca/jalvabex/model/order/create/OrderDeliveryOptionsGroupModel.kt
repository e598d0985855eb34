package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *desc: 配送选项分组（如"放门口""交到我手上"），可带子选项
 */
@Parcelize
data class OrderDeliveryOptionsGroupModel(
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
    //选项图标
    val logoUrl: String? = null,
    //选项角标文案
    val marker: String? = null,
    //是否"交到我手上"
    val handToMe: Boolean? = null,
    //子选项
    val nextDeliveryOptionList: MutableList<OrderDeliverySubOptionModel>? = null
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
     * Only an explicit false disables the option.
     */
    val isEnable: Boolean
        get() = enable ?: true

    val isHandToMe: Boolean
        get() = handToMe == true

    /**
     * 当前选中的子选项；没有时为 null
     */
    fun findSelectedSubOption(): OrderDeliverySubOptionModel? {
        return nextDeliveryOptionList?.firstOrNull { it.isSelected }
    }

    /**
     * The selected sub-option, or the one at defaultIndex when none is selected (null when the
     * index is out of range).
     */
    fun findSelectedSubOption(defaultIndex: Int): OrderDeliverySubOptionModel? {
        return findSelectedSubOption() ?: nextDeliveryOptionList?.getOrNull(defaultIndex)
    }
}
