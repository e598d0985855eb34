package com.ca.jalvabex.model.restaurant.detail

/**
 * 店铺详情页秒杀倒计时的一次更新
 *
 * @param shippingType 这次倒计时所属的配送方式；商品列表只接收自己配送方式的更新
 * @param remainingMillis 剩余毫秒数；为 null 时不刷新倒计时
 */
data class RestaurantSeckillCountDownState(
    val shippingType: Int,
    val remainingMillis: Long?
)
