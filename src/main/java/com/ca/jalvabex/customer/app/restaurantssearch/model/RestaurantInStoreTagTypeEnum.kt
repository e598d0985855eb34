package com.ca.jalvabex.customer.app.restaurantssearch.model

/**
 * tagCode of a tag on a dine-in store card ([RestaurantInStoreTagBean.tagCode],
 * [RestaurantInStoreTagInfoBean.tagCode]). The codes follow the camelCase style of the other tag
 * types of the restaurant pages.
 */
enum class RestaurantInStoreTagTypeEnum(val tagCode: String) {
    /** 榜单 */
    TAG_TOP_LIST("topList"),

    /** 米其林一星 */
    TAG_MICHELIN_STAR("michelinStar"),

    /** 米其林二星 */
    TAG_MICHELIN_TWO_STAR("michelinTwoStar"),

    /** 米其林三星 */
    TAG_MICHELIN_THREE_STAR("michelinThreeStar"),

    /** 米其林必比登 */
    TAG_MICHELIN_BIB("michelinBib"),

    /** 黑珍珠/帽子 推荐 */
    TAG_HAT_STORE_RECOMMEND("hatStoreRecommend"),

    /** 一顶帽子 */
    TAG_HAT_STORE_ONE("hatStoreOne"),

    /** 两顶帽子 */
    TAG_HAT_STORE_TWO("hatStoreTwo"),

    /** 三顶帽子 */
    TAG_HAT_STORE_THREE("hatStoreThree"),

    /** 小红书 */
    TAG_RED_BOOK("redBook"),

    /** 优惠券 */
    TAG_COUPON("coupon"),

    /** 到店团购 */
    TAG_DINE_IN("dineIn")
}
