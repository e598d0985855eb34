package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

/**
 * 餐厅列表、搜索列表的餐厅名称模块
 * */
data class RestaurantItemNameModule(
    val name: String?,
    // 是否是VIP餐厅
    var isVipRestaurant: Boolean,
    // 是否显示反馈入口
    var showFeedbackFunction: Boolean? = false,
    /** 当前的状态是什么，搜索是不是露出x. true: X false: 更多**/
    var defaultShowCloseIcon: Boolean? = true,
    // 会员标签类型（VipLabelTypeEnum），有值时优先于 isVipRestaurant
    val vipLabelType: String? = null
)
