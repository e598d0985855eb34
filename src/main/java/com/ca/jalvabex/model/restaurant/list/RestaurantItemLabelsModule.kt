package com.ca.jalvabex.model.restaurant.list

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean

/**
 * 店铺列表卡片的标签区数据
 *
 * @param tagList 标签；为空时整个标签区隐藏
 * @param isTagFlowSelected 标签区是否展开；null 表示不可展开（不显示箭头）
 * @param isShowTwoLines 收起时是否显示两行标签
 */
data class RestaurantItemLabelsModule(
    val tagList: MutableList<ChMiniPhotoStyleTagsBean>,
    val isTagFlowSelected: Boolean? = null,
    val isShowTwoLines: Boolean = false
)
