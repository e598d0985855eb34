package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.os.Parcelable
import com.ca.jalvabex.model.order.detail.PinCodePromptItemInfo
import kotlinx.parcelize.Parcelize

/**
 * 收货码说明弹窗数据model (OrderDetailPinCodeDialog's "data" argument)
 *
 * @property title 标题，支持 html
 * @property list 说明项，交给 PinCodePromptAdapter；为空时不展示
 */
@Parcelize
data class PinCodeDialogModel(
    val title: String?,
    val list: MutableList<PinCodePromptItemInfo>?
) : Parcelable
