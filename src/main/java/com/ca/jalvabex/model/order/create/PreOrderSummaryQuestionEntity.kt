package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import com.ca.jalvabex.model.common.PromptTipEntity
import kotlinx.parcelize.Parcelize

/**
 * 订单金额右侧的问号：点击后展示的说明弹窗
 */
@Parcelize
data class PreOrderSummaryQuestionEntity(
    val content: String?,
    /*说明弹窗*/
    val desc: PromptTipEntity?,
    val extra_desc: String?
) : Parcelable
