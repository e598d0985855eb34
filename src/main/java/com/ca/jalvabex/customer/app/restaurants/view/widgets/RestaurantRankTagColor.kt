/*
 * Holds the text, background and arrow colours for one rank tag.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

data class RestaurantRankTagColor (val textColor: Int, val bgColor: Int, val arrowColor: Int)
