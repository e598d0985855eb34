package com.ca.jalvabex.customer.app.school_meals.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.BaseGoodsCategoryListAdapter
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo

/**
 * Left-hand category (delivery time slot) list of the school meals restaurant
 * (SchoolMealsGoodsCategoryListView). The rows are drawn by [BaseGoodsCategoryListAdapter], shared
 * with the ordering page and the market classify page.
 */
class SchoolMealsGoodsCategoryAdapter(data: List<SchoolMealsDeliveryScheduleInfo>) :
    BaseGoodsCategoryListAdapter<SchoolMealsDeliveryScheduleInfo>(
        R.layout.school_meals_goods_category_item_layout,
        data.toMutableList(),
        R.id.school_meals_category_name,
        R.id.school_meals_category_count
    ) {

    override fun getCategoryName(item: SchoolMealsDeliveryScheduleInfo): String? = item.name

    override fun getBgDrawableType(item: SchoolMealsDeliveryScheduleInfo): String? = item.bgDrawableType

    override fun getPurchasedCount(item: SchoolMealsDeliveryScheduleInfo): Int = item.purchasedCount
}
