package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * Maps the style strings of restaurant list tags to enum entries. fromValue does an exact,
 * case-sensitive match on style and returns null for an unknown or null value.
 */
enum class RestaurantListStyleTagsType(val style: String) {
    /**
     * 公告标签
     */
    PUBLICIZE("publicizeLabel"),
    /**
     * 商家积分
     */
    SHOP_POINTS_NUMBER("shopPointsNumber"),
    /**
     * 小红书入选
     */
    RED_BOOK_RANK("redBookRank"),
    /**
     * 必吃榜
     */
    MUST_EAT_RANK("mustEatRank"),
    /**
     * 地域榜
     */
    REGIONAL_RANK("regionalRank"),
    PUBLICIZE_REPEATED("publicizeRepeated");

    companion object {
        fun fromValue(value: String?): RestaurantListStyleTagsType? {
            return entries.find { it.style == value }
        }
    }
}
