package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import com.ca.jalvabex.model.restaurant.search.formatRatingData as formatRating

/**
 * 星级条的取值，规则同 [com.ca.jalvabex.model.restaurant.search.formatRatingData]：按半星向下取整，
 * 限制在 0 到 5 之间。
 */
fun Float?.formatRatingData(): Float = formatRating(this)
