package com.ca.jalvabex.model.order.create

/**
 * 下单权益（号码保护、隐私包装）的勾选状态；the constant names are the server's values.
 */
enum class OrderBenefitStatusEnum {
    SELECTED,
    UNSELECTED
}

/**
 * A null status counts as not selected.
 */
fun OrderBenefitStatusEnum?.isSelected(): Boolean = this == OrderBenefitStatusEnum.SELECTED
