package com.ca.jalvabex.model.order.create

import com.ca.jalvabex.model.common.PromptTipEntity

/**
 * 下单页单项权益（号码保护或隐私包装）
 */
data class PreOrderBenefitDetailEntity(
    val label: String?,
    val title: String?,
    val desc: String?,
    /*点击标签弹出的说明*/
    val prompt: PromptTipEntity?,
    /*服务端给出的默认勾选状态*/
    val status: OrderBenefitStatusEnum?,
    /*不可取消勾选*/
    val isDisableSelect: Boolean = false
)
