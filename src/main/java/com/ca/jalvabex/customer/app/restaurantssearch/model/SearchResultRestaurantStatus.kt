package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.model.order.purchased.RestaurantStatusBean

/**
 * Business status of a shop in the search suggestions (SearchAssociativeData.SuggestShop): the
 * same status bean (subTitle, subDesc, styleType) the other restaurant status bars use.
 */
typealias SearchResultRestaurantStatus = RestaurantStatusBean
