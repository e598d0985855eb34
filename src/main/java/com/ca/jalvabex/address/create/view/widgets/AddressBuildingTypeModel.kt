package com.ca.jalvabex.address.create.view.widgets

import com.ca.jalvabex.address.create.model.AddressBuildingTypeFormModel

/**
 * 建筑类型填写卡片的数据：类型及其下的各填写项
 */
data class AddressBuildingTypeModel(
    val buildingType: Int,
    val formList: List<AddressBuildingTypeFormModel>
)
