/*
 * Names the places a restaurant list can come from, each paired with its string key in type.
 */
package com.ca.jalvabex.customer.business.restaurants

enum class ListFromType(val type:String){
     SEARCH_PAGE("find_list"),
     SINGLE_LIST("single_list"),
     DOUBLE_LIST("double_list"),
     TMP_LIST("tmp_list"),
     HOT_LIST("hot_list"),//hot list
     FEATURED_LIST("featured_list"),
     OTHER("other")
}
