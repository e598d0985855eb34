package com.ca.jalvabex.customer.app.p_goods.group.widgets

/**
 * 团好饭落地页（秒杀样式）顶部栏的数据：活动规则链接 activityRuleLink（非空白时显示规则按钮）、
 * 副标题 subTitle、每日特价类型 isFanDealsDailySpecialType 时用文字标题 title 代替 logo、
 * isHideSearchView 为 true 时隐藏搜索框。
 */
data class LandingFanDealsGoodsSeckillTitleBean(
    val activityRuleLink: String? = null,
    val subTitle: String? = null,
    val title: String? = null,
    val isHideSearchView: Boolean? = null,
    val isFanDealsDailySpecialType: Boolean? = null,
)
