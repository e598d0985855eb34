package com.ca.jalvabex.customer.app.p_goods.group.model

/**
 * 团好饭落地页两个接口合在一起的结果（LandingFanDealsAndSeckillUseCase）：任一部分请求失败时为 null。
 */
data class LandingFanDealsAndSeckillBean(
    val fanDealsBean: LandingFanDealsBean?,
    val seckillBean: LandingFanDealsSeckillBean?,
)
