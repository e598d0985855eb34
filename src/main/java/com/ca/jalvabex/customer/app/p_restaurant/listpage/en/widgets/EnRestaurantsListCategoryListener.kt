package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets

import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean

/**
 * A tap on a category; position indexes the category list as shown, without null entries.
 */
interface EnRestaurantsListCategoryListener {
    fun onCategoryItemClick(position: Int, itemData: ItemsBean?)
}
