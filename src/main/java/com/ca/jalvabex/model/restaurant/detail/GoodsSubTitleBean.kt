package com.ca.jalvabex.model.restaurant.detail

/**
 * 商品列表里分类副标题一行的数据
 *
 * @param title 副标题文案（可含 html）
 * @param isHaveArrow 两行放不下时为 true；null 表示还没量过，绑定时量一次后写回
 * @param isArrowUnfoldState 只有放不下的副标题才有：true 为展开全文，false 为收起
 */
data class GoodsSubTitleBean(
    val title: String?,
    var isHaveArrow: Boolean?,
    var isArrowUnfoldState: Boolean?
)
