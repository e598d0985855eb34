/*
 * Gives holders of this view the page's shipping type and link.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import ca.jalvabex.common.base.iml.IView

/**
 * 超级券分类详情页
 */
interface SuperCouponCategoryRestaurantListIView : IView {

    fun getShippingType(): Int

    fun getLink(): String
}
