package com.ca.jalvabex.model.restaurant.detail

/**
 * tag holds the string key; BY_ONESELF's key differs from its constant name.
 */
enum class RestaurantDetailFragmentTag(val tag: String) {
    DELIVER("delivery"), //配送
    BY_ONESELF("by_one_self"), //自取
    SHARED_DELIVERY("shared_delivery"), //拼单
    GROUP_PURCHASE("group_purchase"), //发起团购
    EVALUATE("evaluate"), //评价
    MERCHANT("merchant")        //商家
}
