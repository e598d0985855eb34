package com.ca.jalvabex.model.restaurant.detail

/**
 * 店铺积分任务的类型，与任务的 type 比较；其他类型按评价任务展示，缺省按下单任务展示。
 * 服务端取值树中没有记载，这里按枚举名选定（FAVORITE -> "FAVORITE"）。
 */
enum class RestaurantPointsTaskItemType(val type: String) {
    FAVORITE("FAVORITE"),
    REVIEW("REVIEW")
}
