package com.ca.jalvabex.customer.app.groupdelivery.model

/**
 * @Description: 餐段筛选项（如午餐、晚餐）
 */
class GroupDeliveryMealsFilterBean(
    val mealTimeKey: String? = null,
    val mealTimeName: String? = null
)
