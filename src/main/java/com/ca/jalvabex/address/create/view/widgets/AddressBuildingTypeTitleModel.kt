package com.ca.jalvabex.address.create.view.widgets

/**
 * 建筑类型标题卡片的数据，buildingType 为 null 时按其他类型展示
 */
data class AddressBuildingTypeTitleModel(val buildingType: Int?)
