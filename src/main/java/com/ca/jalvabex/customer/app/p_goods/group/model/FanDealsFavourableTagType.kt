/*
 * Numbers the four discount tag kinds; tag data stores tagType, not the enum.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model

/**
 * 优惠标签类型
 */
enum class FanDealsFavourableTagType(val tagType: Int) {
    LANDING_ESTIMATED_PRICE(1),//首页预估价格，计算优惠后的价格
    LANDING_NEW_USER_ENJOY(2),//首页产品仅限新用户
    DETAIL_ESTIMATED_PRICE(3),//详情页预估价格，优惠后的价格
    DETAIL_GOODS_SURPLUS(4),//详情页产品剩余
}
