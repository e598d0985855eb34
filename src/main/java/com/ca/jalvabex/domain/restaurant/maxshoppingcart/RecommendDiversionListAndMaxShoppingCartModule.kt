package com.ca.jalvabex.domain.restaurant.maxshoppingcart

import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean

/**
 * The big shopping cart's restaurants together with the recommendations shown under them.
 */
data class RecommendDiversionListAndMaxShoppingCartModule(
    val maxShoppingCartList: List<MaxShoppingCartItemBean>?,
    val recommendDiversionUIModuleData: RecommendDiversionUIModuleBean?
)
