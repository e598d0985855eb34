package com.ca.jalvabex.customer.app.restaurantssearch.model

/**
 * Data of RestaurantInStoreDiscountTagView: the discount tags, whether the row may expand
 * ([isExpandMode]) and whether it is expanded now ([isSelected], kept across rebinds).
 */
class RestaurantSearchInStoreDiscountTagViewModel(
    val dataList: List<RestaurantInStoreTagInfoBean>? = null,
    val isExpandMode: Boolean = false,
    var isSelected: Boolean = false
)
