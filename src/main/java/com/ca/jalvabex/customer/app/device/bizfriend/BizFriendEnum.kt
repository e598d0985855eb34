package com.ca.jalvabex.customer.app.device.bizfriend

/**
 * Food-delivery apps whose installation is reported (appName is the name reported).
 */
enum class BizFriendEnum(val appName: String, val packageName: String) {
    UBER_EATS("UberEats", "com.ubercab.eats"),
    DOOR_DASH("DoorDash", "com.dd.doordash"),
    SKIP_THE_DISHES("SkipTheDishes", "ca.skipthedishes.customer"),
    GRUBHUB("Grubhub", "com.grubhub.android"),
    MEITUAN("Meituan", "com.sankuai.meituan"),
    ELE_ME("Eleme", "me.ele")
}
