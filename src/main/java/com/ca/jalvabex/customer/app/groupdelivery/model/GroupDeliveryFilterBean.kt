package com.ca.jalvabex.customer.app.groupdelivery.model

import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean

/**
 * @Description: 拼单列表的筛选项：科目分类和餐段，以及各自默认选中的下标
 */
class GroupDeliveryFilterBean(
    val categories: List<CategoryListBean?>? = null,
    val mealTime: List<GroupDeliveryMealsFilterBean>? = null,
    val categorySelectedItem: Int = 0,
    val mealSelectedItem: Int = 0
)
