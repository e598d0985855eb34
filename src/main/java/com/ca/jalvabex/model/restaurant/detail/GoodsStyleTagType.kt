package com.ca.jalvabex.model.restaurant.detail

/**
 * 商品活动样式标签（activityStyleTags）的 type，与服务端下发的字符串比较，大小写须一致。
 *
 * 取值树中没有记载，按 GoodTagsStyle 的写法（枚举名转驼峰）选定。
 */
enum class GoodsStyleTagType(val tagType: String) {
    GOODS_TAG_FAN_DEALS_PRIME("FanDealsPrime")
}
