/*
 * Marks list rows as normal restaurants or CPD ad goods, each with a string tag and an integer
 * code.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter

enum class ChRestaurantListViewTag(val tag:String, val code:Int) {
    NORMAL_RESTAURANT("NORMAL",1),
    CPD_AD_RESTAURANT_GOODS("CPD",2);
}
