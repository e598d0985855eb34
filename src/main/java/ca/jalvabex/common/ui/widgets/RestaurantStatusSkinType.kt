package ca.jalvabex.common.ui.widgets

/**
 * 餐厅状态标签的皮肤，type 与状态数据里的 styleType 比较
 */
enum class RestaurantStatusSkinType(val type: String) {

    // 绿色皮肤
    GREEN_TYPE("green"),

    // 棕色皮肤（默认）
    BROWN_TYPE("brown")
}
