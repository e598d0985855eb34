package com.ca.jalvabex.model.restaurant.detail

/**
 * 商品 style_tags 的 tagType，与服务端下发的字符串比较，大小写须一致。
 *
 * FanDeals, DiscountAndActivityStock, Points, DiscountVip, Vip, FanDealsVip（彩色标签）与
 * Recommend, Rules, Rules2, Limited, GroupDeliverTime（普通标签）按调用方注释里的名字；
 * 其余取值树中没有记载，按同样的写法（枚举名转驼峰，如 NEW_SALE -> "NewSale"）选定。
 */
enum class GoodTagsStyle(val type: String) {
    FAN_DEALS("FanDeals"),
    DISCOUNT_AND_ACTIVITY_STOCK("DiscountAndActivityStock"),
    POINTS("Points"),
    DISCOUNT_VIP("DiscountVip"),
    VIP("Vip"),
    FAN_DEALS_VIP("FanDealsVip"),
    RECOMMEND("Recommend"),
    RULES("Rules"),
    RULES2("Rules2"),
    LIMITED("Limited"),
    GROUP_DELIVER_TIME("GroupDeliverTime"),
    RECOMMEND_COUNT("RecommendCount"),
    GOOD_RATE("GoodRate"),
    MONTH_SALE("MonthSale"),
    SIGNATURE("Signature"),
    HOT_SALE("HotSale"),
    NEW_SALE("NewSale"),
    SALES_RANK("SalesRank"),
    REPURCHASE_RANK("RepurchaseRank"),
    DESCRIBE("Describe"),
    DAY_LIMIT("DayLimit"),
    FLASH_DELIVERY("FlashDelivery");

    companion object {
        /**
         * 按 tagType 找对应的样式，null 或未知的取值返回 null。
         */
        fun fromType(type: String?): GoodTagsStyle? = values().firstOrNull { it.type == type }
    }
}
