package com.ca.jalvabex.customer.app.p_order.create.model

import com.ca.jalvabex.customer.app.p_vip.model.VipRightsInfoData

/**
 * The membership rights of the order page's VIP card (coupon package, rights details, rights cards,
 * saving slogan): the same data as the membership module's VipRightsInfoData.
 */
typealias PreOrderVipRightsInfoData = VipRightsInfoData
