package com.ca.jalvabex.domain.restaurant.maxshoppingcart.request

/**
 * @property pageNum the page of the big shopping cart, from 1
 */
data class QueryMaxCartRequest(
    val pageNum: Int
)
