/*
 * Pairs each component of the English home flow with a list view type and its blocks type string.
 * Both the numbers and the strings are unique. The numbers have gaps: 6, 10 to 15 and 17 are
 * unused. Look entries up by type or component, never by ordinal.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en

/**
 * 英文首页信息流的组件：type 是列表的 view type，component 是接口 blocks 中的 type 字符串
 * （与 Constants.InformationFlowItemType / InformationModuleStyle 的名称一致）。
 */
enum class EnHomeInformationComponentType(val type: Int, val component: String) {
    NORMAL_RESTAURANT(1, "normal"),
    RESTAURANT_GOODS(2, "restGoods"),
    RECOMMEND_RESTAURANT(3, "recommend_rest"),
    RECOMMEND_GOODS(4, "recommend_goods_big"),
    RECOMMEND_CATEGORY(5, "category"),
    PAGER_RESTAURANT(7, "pagerRestaurant"),
    DOUBLE_BANNER(8, "doubleBanner"),
    DOUBLE_THREE_BANNER(9, "doubleThreeBanner"),
    DINE_IN_GROUP(16, "dineInGroup"),
    ORDER_TASK(18, "collectOrderTask"),
    VIP_TASK(19, "membershipOrderTask"),
    MIDDLE_AD_WARE_BANNER2(20, "middleAdwareBanner2"),
    RESTAURANT_LIST_MARKETING_ADS_BANNER(21, "restaurantListMarketingAdsBanner"),
    EN_FLOW_TOP_BANNER(22, "topBanner")
}
