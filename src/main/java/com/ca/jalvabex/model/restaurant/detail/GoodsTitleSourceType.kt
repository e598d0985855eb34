package com.ca.jalvabex.model.restaurant.detail

/**
 * 商品分类标题的来源：店铺详情的普通分类，或超市的子分类。
 * GoodsTitleBean 按枚举名写入 Parcel。
 */
enum class GoodsTitleSourceType {
    NORMAL,
    MARKET
}
