package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel

/**
 * 超级优惠码落地页 神券包模块的点击回调
 */
abstract class SuperCouponDeityPackListener {

    /**
     * 点击购买神券包 [data]
     */
    abstract fun onPuyClick(data: PackagesModel)
}
