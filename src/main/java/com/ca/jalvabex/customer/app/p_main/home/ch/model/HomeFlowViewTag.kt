/*
 * Names the home flow card kinds. Each code is used as a list view type, so codes must stay
 * distinct; the numbering skips values.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * 首页信息流的卡片类型；code 是列表的 view type。与 Constants.InformationFlowItemType 同名的类型沿用其取值。
 */
enum class HomeFlowViewTag(val code: Int) {
    NORMAL_RESTAURANT(1),
    RESTAURANT_GOODS(2),
    RECOMMEND_RESTAURANTS(3),
    RECOMMEND_GOODS(4),
    DOUBLE_BANNER(8),
    DOUBLE_THREE_BANNER(9),
    COUPON_PACKAGE_BANNER(14),
    DINE_IN_GROUP(16),
    ORDER_TASK(18),
    MEMBER_TASK(19),
    MIDDLE_BANNER(20),
    RESTAURANT_GOODS_AD(22),
    RECOMMEND_BANNER(23),
    TOP_BANNER(24),
    RECOMMEND_LOCAL_LIFE_POST(25)
}
