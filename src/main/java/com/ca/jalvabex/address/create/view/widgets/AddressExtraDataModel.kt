package com.ca.jalvabex.address.create.view.widgets

/**
 * 配送备注卡片的数据
 * @param hint 备注为空时的提示，如备注示例
 */
data class AddressExtraDataModel(
    val addressNote: String?,
    val hint: String?
)
