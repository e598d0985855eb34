package com.ca.jalvabex.model.order.create

/**
 * 下单页权益卡片：号码保护与隐私包装
 */
data class PreOrderBenefitEntity(
    val mobileProtection: PreOrderBenefitDetailEntity?,
    val privacyPackaging: PreOrderBenefitDetailEntity?,
    /*卡片内容是否默认展开*/
    val isOpen: Boolean = false
)
