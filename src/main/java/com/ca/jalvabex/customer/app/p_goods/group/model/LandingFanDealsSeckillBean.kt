package com.ca.jalvabex.customer.app.p_goods.group.model

import com.google.gson.annotations.SerializedName

/**
 * 团好饭落地页的限时秒杀：按开始时间排好的场次 eventRounds（开始过的场次由页面逐个移除），
 * 以及"更多"的跳转链接 moreLink。
 */
data class LandingFanDealsSeckillBean(
    @SerializedName("eventRounds")
    val eventRounds: List<EventRoundsBean>? = null,
    @SerializedName("moreLink")
    val moreLink: String? = null,
)
