/*
 * Defines the building types with their server codes and display resources. It also provides
 * lookup from a server code, with a fallback to OTHER, and the order in which the picker lists the
 * types. The lookup scans all values, so any code other than 0 to 4, for example 7, yields OTHER.
 */
package com.ca.jalvabex.address.create.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ca.jalvabex.android.address.R

/**
 * 地址的建筑类型，[type] 为接口中的 buildingType
 * @param icon 选择弹窗中的图标
 * @param desc 类型名称
 * @param promptTitle 类型填写说明弹窗的标题
 */
enum class BuildingTypeEnum(
    val type: Int,
    @DrawableRes val icon: Int,
    @StringRes val desc: Int,
    @StringRes val promptTitle: Int
) {
    /**
     * Code 0 is also the fallback for unknown codes. OTHER is declared first but listed last in
     * the picker.
     */
    OTHER(
        0,
        R.drawable.address_building_type_other_icon,
        R.string.address_building_type_other,
        R.string.address_building_type_other_prompt_title
    ),
    HOUSE(
        1,
        R.drawable.address_building_type_house_icon,
        R.string.address_building_type_house,
        R.string.address_building_type_house_prompt_title
    ),
    FLAT(
        2,
        R.drawable.address_building_type_flat_icon,
        R.string.address_building_type_flat,
        R.string.address_building_type_flat_prompt_title
    ),
    OFFICE(
        3,
        R.drawable.address_building_type_office_icon,
        R.string.address_building_type_office,
        R.string.address_building_type_office_prompt_title
    ),
    HOTEL(
        4,
        R.drawable.address_building_type_hotel_icon,
        R.string.address_building_type_hotel,
        R.string.address_building_type_hotel_prompt_title
    )
}

/**
 * 按 buildingType 查找建筑类型，未知的类型按 [BuildingTypeEnum.OTHER] 处理
 */
fun findBuildingType(type: Int): BuildingTypeEnum =
    BuildingTypeEnum.values().firstOrNull { it.type == type } ?: BuildingTypeEnum.OTHER

/**
 * The separate JVM name stops this extension from clashing with the top-level
 * findBuildingType(Int). Both would otherwise compile to the same static method in this file's
 * class.
 */
@JvmName("findBuildingTypeOf")
fun Int.findBuildingType(): BuildingTypeEnum = findBuildingType(this)

/**
 * 建筑类型选择弹窗中可选的类型，按展示顺序
 */
fun findSupportBuildingTypes(): List<BuildingTypeEnum> = listOf(
    BuildingTypeEnum.HOUSE,
    BuildingTypeEnum.FLAT,
    BuildingTypeEnum.OFFICE,
    BuildingTypeEnum.HOTEL,
    BuildingTypeEnum.OTHER
)
