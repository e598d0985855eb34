package com.ca.jalvabex.model.order.create

/**
 * 预下单的高端配送选项
 */
data class OrderPremiumDeliveryEntity(
    val title: String?,
    val subTitle: String?,
    /*标题旁的说明弹窗*/
    val prompt: OrderPremiumDeliveryPromptEntity?,
    /*html*/
    val desc: String?,
    val descText: String?,
    /*体验说明*/
    val experienceDes: String?,
    val experienceDesPrompt: OrderPremiumDeliveryPromptEntity?,
    /*高端配送费用，提交时带回*/
    val amount: String?,
    /*带货币符号的费用*/
    val unitAmount: String?,
    /*划线价，为空时不展示划线价*/
    val dashPrice: String?,
    val unitDashPrice: String?,
    val isSelected: Boolean?,
    /*配送时间窗，选中时作为预约送达时间提交*/
    val startTimestamp: String?,
    val endTimestamp: String?,
    /*选中时的气泡提示*/
    val bubbleMessage: String?
)
