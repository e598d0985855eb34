/*
 * Tag kinds for goods, each carrying its string code in type. All eleven codes equal the
 * constant's own name, so a code can be looked up either by matching type or with valueOf.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

enum class GoodStyleTagsType(val type: String) {
    RECOMMEND("RECOMMEND"),                             //推荐
    RULES("RULES"),                                     //满减
    FAN_DEALS("FAN_DEALS"),                             //推荐优惠
    DISCOUNT_AND_ACTIVITY_STOCK("DISCOUNT_AND_ACTIVITY_STOCK"), //折扣活动
    LIMITED("LIMITED"),                                 //限量
    POINTS("POINTS"),                                   //积分兑换
    DAY_LIMIT("DAY_LIMIT"),                             //每日限购
    SALES_RANK("SALES_RANK"),                           //销量排行榜
    REPURCHASE_RANK("REPURCHASE_RANK"),                 //回购率排行榜
    DISCOUNT_VIP("DISCOUNT_VIP"),                       //拔萃荟
    DESCRIBE("DESCRIBE")                                //内容吸客文案
}
