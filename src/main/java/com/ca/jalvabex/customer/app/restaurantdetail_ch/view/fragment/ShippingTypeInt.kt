package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

/**
 * Marks an Int holding a shipping type (配送方式), as used by ShippingTypeDocsBean.shippingType:
 * 0 自取, 1 / 2 外卖, 12 / 13 团餐, 99 团购.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class ShippingTypeInt
