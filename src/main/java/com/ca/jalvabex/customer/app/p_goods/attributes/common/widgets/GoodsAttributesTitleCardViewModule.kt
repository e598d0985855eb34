package com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets

/**
 * 菜品属性弹窗标题卡片的数据：标题 title、说明 explain（为空或空白时隐藏说明区域）、
 * isShowBackIcon 为 true 时显示返回图标（二级页面），null 按 false。
 */
data class GoodsAttributesTitleCardViewModule(
    val title: String?,
    val explain: String?,
    val isShowBackIcon: Boolean? = false
)
