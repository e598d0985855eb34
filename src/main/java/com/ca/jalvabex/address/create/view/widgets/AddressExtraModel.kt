package com.ca.jalvabex.address.create.view.widgets

/**
 * 地址补充信息卡片的数据，extra 为已填写的补充信息
 */
data class AddressExtraModel(val extra: String?)
