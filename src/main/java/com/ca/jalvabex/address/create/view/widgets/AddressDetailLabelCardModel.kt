package com.ca.jalvabex.address.create.view.widgets

/**
 * 地址标签卡片的数据，addressTag 为已选标签的 [AddressTagEnum.type]
 */
data class AddressDetailLabelCardModel(val addressTag: String?)
