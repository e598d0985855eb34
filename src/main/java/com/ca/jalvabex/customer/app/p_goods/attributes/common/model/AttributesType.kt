package com.ca.jalvabex.customer.app.p_goods.attributes.common.model

/**
 * 规格列表的行类型；type 是列表的 view type。
 */
enum class AttributesType(val type: Int) {
    // 属性组标题
    TITLE_TYPE(0),
    // 常规单选属性
    NORMAL_SINGLE_TYPE(1),
    // 常规多选属性
    NORMAL_MULTI_TYPE(2),
    // 商品组里没有子属性的商品
    GOODS_NORMAL_TYPE(3),
    // 商品组里带子属性的商品
    GOODS_ATTR_TYPE(4),
    // 英文规格页：一行一个的商品
    GOODS_SINGLE_ONE_TYPE(5),
    // 英文规格页：一行三个的商品
    GOODS_SINGLE_THREE_TYPE(6)
}
